/*
 * Payload of the record list response: one page of records under the key "page", plus income and
 * expense totals ("outcome"), with Lombok's @Data generating the accessors.
 */
package com.obvotix.customer.profile.micoin.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.data.BasePage;
import com.obvotix.customer.request.Result;

import lombok.Data;

@Data
public class MiCoinInfoWrapper extends Result {

    /**
     * Read as page.getRecords() for the rows and page.getPages() for the total page count that
     * decides when load-more stops.
     */
    @SerializedName("page")
    private BasePage<MiCoinDetailsInfo> micoinDetailList;
    private float income;//收入
    @SerializedName("outcome")
    private float expense;//支出

}
