package com.obvotix.customer.store.data;

import java.io.Serializable;

import lombok.Data;

/**
 * One entry of a goods' attachmentList: fileKey names its role (for example "listPic"), filePath
 * is its relative image path.
 */
@Data
public class ImageList implements Serializable {
    private String fileKey;
    private String filePath;
}
