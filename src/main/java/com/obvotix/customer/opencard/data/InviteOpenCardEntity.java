package com.obvotix.customer.opencard.data;

import android.text.TextUtils;

import java.net.URLDecoder;

import lombok.Data;

/**
 * The inviter named by a scanned invite link, read from the link's query parameters (mobile,
 * userId, userName, userRole, managerId and, for a company invite, companyId, companyCode and
 * companyName).
 */
@Data
public class InviteOpenCardEntity {
    private String mobile;
    private String userId;
    private String userName;
    private int userRole;
    private String managerId;
    private String companyId;
    private String companyCode;
    private String companyName;

    /**
     * Never null: a link without parameters (or null) gives an entity with empty fields. The
     * parameters after the first '?' are read, so a link whose page sits behind a '#' works too.
     */
    public static InviteOpenCardEntity makeOpenCardEntity(String url) {
        InviteOpenCardEntity entity = new InviteOpenCardEntity();
        int start = url == null ? -1 : url.indexOf('?');
        if (start < 0) {
            return entity;
        }
        for (String pair : url.substring(start + 1).split("[&#]")) {
            int eq = pair.indexOf('=');
            if (eq <= 0) {
                continue;
            }
            String key = pair.substring(0, eq);
            String value;
            try {
                value = URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            } catch (Exception e) {
                value = pair.substring(eq + 1);
            }
            if ("mobile".equals(key)) entity.mobile = value;
            else if ("userId".equals(key)) entity.userId = value;
            else if ("userName".equals(key)) entity.userName = value;
            else if ("managerId".equals(key)) entity.managerId = value;
            else if ("companyId".equals(key)) entity.companyId = value;
            else if ("companyCode".equals(key)) entity.companyCode = value;
            else if ("companyName".equals(key)) entity.companyName = value;
            else if ("userRole".equals(key) && TextUtils.isDigitsOnly(value) && !value.isEmpty())
                entity.userRole = Integer.parseInt(value);
        }
        return entity;
    }
}
