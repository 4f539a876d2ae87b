/*
 * Carries a price inside a nested RuleContext, and optionally a member id. getPrice returns that
 * int price widened to a float.
 */
package com.zennero.travel.model;

public class CouponRule extends BaseModel {
    private RuleContext ruleContext = new RuleContext();
    private String memberId;

    /**
     * Leaves memberId null; use the two-argument constructor to set it.
     */
    public CouponRule(final int price) {
        this.ruleContext.setPrice(price);
    }

    public CouponRule(final int price, final String memberId) {
        this.memberId = memberId;
        this.ruleContext.setPrice(price);
    }

    public static class RuleContext {
        private int price;

        public float getPrice() {
            return price;
        }

        public void setPrice(final int price) {
            this.price = price;
        }
    }
}
