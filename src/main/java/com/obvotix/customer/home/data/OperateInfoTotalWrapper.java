/*
 * Result subtype carrying the period-keyed operating data: the JSON data object is read into one
 * OperateInfoTotal, whose daily, weekly and monthly parts follow the sample below.
 */
package com.obvotix.customer.home.data;

import com.google.gson.annotations.SerializedName;
import com.obvotix.customer.request.Result;

public class OperateInfoTotalWrapper extends Result{

    /**
     * data : {"weekly":{"totalAmount":"商户总流水","amount":"商户日流水","newGrowthRates":"新客增长率","oldGrowthRates":"老客增长率","consumption":"消费单数","perConsumption":"客单价","newConsumers":"新客","oldConsumers":"老客","perTotalConsumption":"人均消费","cardCount":"开卡总数","cardCommission":"开卡返佣","cardNumRate":"开卡单数","commissionNums":"潜客返佣"},"monthly":{"totalAmount":"商户总流水","amount":"商户日流水","newGrowthRates":"新客增长率","oldGrowthRates":"老客增长率","consumption":"消费单数","perConsumption":"客单价","newConsumers":"新客","oldConsumers":"老客","perTotalConsumption":"人均消费","cardCount":"开卡总数","cardCommission":"开卡返佣","cardNumRate":"开卡单数","commissionNums":"潜客返佣"},"daily":{"totalAmount":"商户总流水","amount":"商户日流水","newGrowthRates":"新客增长率","oldGrowthRates":"老客增长率","consumption":"消费单数","perConsumption":"客单价","newConsumers":"新客","oldConsumers":"老客","perTotalConsumption":"人均消费","cardCount":"开卡总数","cardCommission":"开卡返佣","cardNumRate":"开卡单数","commissionNums":"潜客返佣"}}
     * returnCode : 1
     * message : 提示信息
     */
    @SerializedName("data")
    private OperateInfoTotal OperateInfoTotal;//返回的运营信息数据

    /**
     * The field shares its type's name; where a simple name could mean either, Java picks the
     * field, so a static reference to the type here must be fully qualified.
     */
    public OperateInfoTotal getOperateInfoTotal() {
        return OperateInfoTotal;
    }

    /**
     * The parameter's lowercase name differs from the field's, so the bare assignment reaches the
     * field without this.
     */
    public void setOperateInfoTotal(OperateInfoTotal operateInfoTotal) {
        OperateInfoTotal = operateInfoTotal;
    }
}
