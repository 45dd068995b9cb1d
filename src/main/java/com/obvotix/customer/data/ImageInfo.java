package com.obvotix.customer.data;

import java.io.Serializable;

import lombok.Getter;
import lombok.Setter;

/**
 * A picture: its address (a local path or a URL).
 */
public class ImageInfo implements Serializable {
    @Getter
    @Setter
    private String picUrl;
}
