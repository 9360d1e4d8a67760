/*
 * Carries an order's details: completion time, currency, customer, totals, locker and subscription
 * flags, and the order, product, receipt and subscription identifiers. Each field has its own
 * getter and setter, and none carries mapping annotations, so any name-based JSON mapping must use
 * these snake_case names as they stand.
 */
package com.evvoto.horoscope.astrology.model.paddleModelClasses;

public class order {

    private completed completed;

    private String currency;

    private customer customer;

    private String formatted_total;

    /**
     * Primitive booleans default to false, so a missing value cannot be told apart from an
     * explicit false.
     */
    private boolean has_locker;

    private boolean is_subscription;

    private String order_id;

    private String product_id;

    private String receipt_url;

    private String subscription_id;

    /**
     * Both total and formatted_total are text; arithmetic on the total needs parsing, and neither
     * value is derived from the other here.
     */
    private String total;

    //Getter Methods

    public completed getCompleted() {
        return completed;
    }

    public String getCurrency() {
        return currency;
    }

    public com.evvoto.horoscope.astrology.model.paddleModelClasses.customer getCustomer() {
        return customer;
    }

    public String getFormatted_total() {
        return formatted_total;
    }

    public boolean isHas_locker() {
        return has_locker;
    }

    public String getOrder_id() {
        return order_id;
    }

    public String getProduct_id() {
        return product_id;
    }

    public String getReceipt_url() {
        return receipt_url;
    }

    public String getSubscription_id() {
        return subscription_id;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Reads is_subscription under a name that does not follow the isX pattern of isHas_locker; the
     * matching setter is setIs_subscription.
     */
    public boolean is_subscription() {
        return is_subscription;
    }

    //Setter Methods

    public void setCompleted(com.evvoto.horoscope.astrology.model.paddleModelClasses.completed completedObject) {
        this.completed = completedObject;
    }

    public void setCurrency(String currency) {
        this.currency = currency;
    }

    public void setCustomer(com.evvoto.horoscope.astrology.model.paddleModelClasses.customer customerObject) {
        this.customer = customerObject;
    }

    public void setFormatted_total(String formatted_total) {
        this.formatted_total = formatted_total;
    }

    public void setHas_locker(boolean has_locker) {
        this.has_locker = has_locker;
    }

    public void setIs_subscription(boolean is_subscription) {
        this.is_subscription = is_subscription;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setProduct_id(String product_id) {
        this.product_id = product_id;
    }

    public void setReceipt_url(String receipt_url) {
        this.receipt_url = receipt_url;
    }

    public void setSubscription_id(String subscription_id) {
        this.subscription_id = subscription_id;
    }

    public void setTotal(String total) {
        this.total = total;
    }

}
