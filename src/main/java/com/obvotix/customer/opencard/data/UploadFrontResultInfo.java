package com.obvotix.customer.opencard.data;

import lombok.Data;

/**
 * The answer to an ID front upload: the applicant's id (reused by the later uploads and the
 * submit), the stored image path and the card's fields as a JSON string (see FrontIdentityInfo).
 */
@Data
public class UploadFrontResultInfo {
    private String userId;
    private String path;
    private String fileData;
}
