package com.obvotix.customer.opencard.data;

import lombok.Data;

/**
 * The fields read from an ID card's front, sent as the JSON text UploadFrontResultInfo.fileData:
 * the holder's name, birth date ("yyyy-MM-dd") and ID number.
 */
@Data
public class FrontIdentityInfo {
    private String name;
    private String birth;
    private String num;
}
