/*
 * Holds one shop product with three price tiers (permanent, 30-day, 7-day), a status, an identify
 * value and a type code. getNameByPrice and getTimeByPrice map a chosen price back to the tier it
 * matches, and the is* checks map type codes 1–4 to the product's category.
 */
package com.brisavex.base.model.entity.shop;

import com.brisavex.base.model.entity.IEntity;

public class FamilyProductEntity implements IEntity {

    private int type;
    private long productId;
    private String icon;
    private String name;
    private String subName;
    private int everPrice;
    private int weekPrice;
    private int monthPrice;
    private int status;
    private int identify;
    /**
     * Public, mutable and false by default; no method here sets it.
     */
    public boolean isOwned = false;


    public int getEverPrice() {
        return everPrice;
    }

    public String getIcon() {
        return icon;
    }

    public int getIdentify() {
        return identify;
    }

    public int getMonthPrice() {
        return monthPrice;
    }

    public String getName() {
        return name;
    }

    /**
     * Compares in a fixed order: permanent, then 30-day, then 7-day. If two tiers share a price,
     * the earlier one wins: with everPrice and monthPrice both 100, a price of 100 yields "永久". A
     * price matching no tier yields "".
     */
    public String getNameByPrice(int price) {
        if (price == everPrice) {
            return "永久";
        } else if (price == monthPrice) {
            return "30天";
        } else if (price == weekPrice) {
            return "7天";
        }
        return "";
    }

    public long getProductId() {
        return productId;
    }

    public int getStatus() {
        return status;
    }

    public String getSubName() {
        return subName;
    }

    /**
     * Uses the same match order as getNameByPrice. Returns -1 for the permanent tier, 30 or 7 for
     * the timed tiers, and 0 when no tier matches.
     */
    public int getTimeByPrice(int price) {
        if (price == everPrice) {
            return -1;
        } else if (price == monthPrice) {
            return 30;
        } else if (price == weekPrice) {
            return 7;
        }
        return 0;
    }

    public int getType() {
        return type;
    }

    public int getWeekPrice() {
        return weekPrice;
    }
    public boolean isAvatarDecorate() {
        return type == 1;
    }
    public boolean isChatBubble() {
        return type == 2;
    }
    public boolean isHoverDecorate() {
        return type == 3;
    }
    public boolean isTool() {
        return type == 4;
    }
}
