/*
 * Parses a tariff from JSON and answers price parameter lookups for a given geometry condition.
 * Each lookup goes through findTarifParam: if a condition with the requested id exists and carries
 * items, those items are searched, otherwise the top-level items are; the matching item's fixed
 * value then becomes the answer. Getters differ only in the type id they pass and in what they
 * return when nothing matches (0, a caller default, or null). Conditions can also override the
 * calculation type.
 */
package ru.aldera.hivetaxidriverapp.network.models;

import com.google.gson.annotations.SerializedName;

import java.math.BigDecimal;

import ru.aldera.hivetaxidriverapp.network.models.geometry.WS_GeometryConditions;

public class WS_TariffDTO {
    public static final int TYPE_COST_DIST = 4;
    public static final int TYPE_COST_TIME = 5;

    public static final int CALC_TYPE_DIST = 1;
    public static final int CALC_TYPE_TIME = 2;
    public static final int CALC_TYPE_DIFF = 3;
    public static final int CALC_TYPE_SUMM = 4;

    //region Fields
    @SerializedName("typeId")
    public int typeId;

    @SerializedName("calcTypeId")
    public int calcTypeId;

    @SerializedName(value = "calcTypeName")
    public String calcTypeName;

    @SerializedName("items")
    public WS_TariffItemDTO[] items;

    @SerializedName("conditions")
    public WS_GeometryConditions[] conditions;
    //endregion

    //region Methods
    public WS_TariffItemDTO findDTO(int typeId, WS_TariffItemDTO[] items) {
        // Null items give null; otherwise the first item whose typeId equals the argument wins.
        if (items != null) {
            for (WS_TariffItemDTO dtoItem: items) {
                if (dtoItem.typeId == typeId) {
                    return dtoItem;
                }
            }
        }
        return null;
    }

    /**
     * Falls back to top-level items only when no condition matches or its items are null; a
     * matched condition whose items lack typeId yields null, not the top-level value.
     */
    WS_TariffItemDTO findTarifParam(int typeId, long conditionId) {
        WS_TariffItemDTO[] temp = null;

        if (conditions != null) {
            temp = findConditionItems(conditionId);
        }

        temp = (temp != null ? temp : items);

        return findDTO(typeId, temp);
    }

    /**
     * Returns the items of the first condition whose props.id matches, or null when none does.
     */
    public WS_TariffItemDTO[] findConditionItems(long id) {
        if (conditions != null) {
            for (WS_GeometryConditions item : conditions) {
                if (item.props.id == id) {
                    return item.items;
                }
            }
        }
        return null;
    }

    /**
     * Same first-match search as findConditionItems, but returns the whole condition so its
     * calcTypeId can be read.
     */
    public WS_GeometryConditions findCondition(long id) {
        if (conditions != null) {
            for (WS_GeometryConditions item : conditions) {
                if (item.props.id == id) {
                    return item;
                }
            }
        }

        return null;
    }

    /**
     * Missing parameters read as 0; for example, with no item of typeId 4, the result is 0.
     */
    public float getSimpleParam(int typeId, long conditionId) {
        WS_TariffItemDTO dto = findTarifParam(typeId, conditionId);
        return dto != null ? dto.getFixed() : 0;
    }

    public BigDecimal getSimpleParamBD(int typeId, long conditionId) {
        WS_TariffItemDTO dto = findTarifParam(typeId, conditionId);
        // The BigDecimal is built from the float widened to double, so it carries the float's
        // exact binary value; 1.5f gives 1.5, but 0.1f gives a long expansion. A missing parameter
        // gives null.
        return dto != null ? new BigDecimal(dto.getFixed()) : null;
    }

    /**
     * Lets callers pick the value returned on a miss instead of 0.
     */
    public float getSimpleParam(int typeId, long conditionId, float defValue){
        WS_TariffItemDTO dto = findTarifParam(typeId, conditionId);
        return dto != null ? dto.getFixed() : defValue;
    }
    //endregion

    //region Getters
    public float getMinimalka(long conditionId) {
        return getSimpleParam(WS_TariffCheck.DETAIL_MINIMALKA, conditionId);
    }

    public int getMinimalkaType(long conditionId) {
        return 0;
    }

    public float getAddedPointCost(long conditionId) {
        return getSimpleParam(WS_TariffCheck.DETAIL_MIDDLE_POINT, conditionId);
    }

    public int getSpeedLimit() {
        // Passing -1 as the condition id reads the top-level items unless some condition actually
        // has id -1; the float is truncated toward zero.
        return (int) getSimpleParam(11, -1);
    }

    public float getRoundCost() {
        return getSimpleParam(9, -1);
    }

    public float getRoundTime() {
        return getSimpleParam(8, -1);
    }

    public float getRoundDist() {
        return getSimpleParam(7, -1);
    }

    public int getCalcType(long conditionId) {
        WS_GeometryConditions condition = findCondition(conditionId);
        // A matching condition's calcTypeId overrides the tariff-wide one.
        return condition != null ? condition.calcTypeId : calcTypeId;
    }

    public WS_TariffItemDTO getCostDist(long conditionId) {
        return findTarifParam(TYPE_COST_DIST, conditionId);
    }

    public WS_TariffItemDTO getCostTime(long conditionId) {
        return findTarifParam(TYPE_COST_TIME, conditionId);
    }

    public float getIncludedDist(long conditionId) {
        // Defaults to -1 so a missing value is distinguishable from an explicit 0.
        return getSimpleParam(2, conditionId, -1);
    }

    public float getIncludedTime(long conditionId) {
        return getSimpleParam(3, conditionId, -1);
    }

    public BigDecimal getIncludedDistBD(long conditionId) {
        return  getSimpleParamBD(2, conditionId);
    }

    public BigDecimal getIncludedTimeBD(long conditionId) {
        return  getSimpleParamBD(3, conditionId);
    }

    public float getCostIdle(long conditionId) {
        return getSimpleParam(WS_TariffCheck.DETAIL_IDLE, conditionId);
    }
    public float getCostCall(long conditionId) {
        return getSimpleParam(WS_TariffCheck.DETAIL_PASS, conditionId);
    }

    //endregion
}
