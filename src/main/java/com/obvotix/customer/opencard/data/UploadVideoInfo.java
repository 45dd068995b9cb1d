package com.obvotix.customer.opencard.data;

import lombok.Data;

/**
 * The answer to a video upload: the stored video and a still image taken from it.
 */
@Data
public class UploadVideoInfo {
    private String imgPath;
    private String videoPath;
}
