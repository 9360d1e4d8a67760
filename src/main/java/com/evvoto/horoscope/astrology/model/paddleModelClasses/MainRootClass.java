/*
 * Root object holding a checkout, an order, a lockers list and a state string, with plain getters
 * and setters and no field annotations.
 */
package com.evvoto.horoscope.astrology.model.paddleModelClasses;

import java.util.ArrayList;

public class MainRootClass {


    private checkout checkout;
    /**
     * Raw ArrayList, so elements come back as Object and need a cast when read.
     */
    private ArrayList lockers;
    private order order;
    private String state;


    public checkout getCheckout() {
        return checkout;
    }

    public ArrayList getLockers() {
        return lockers;
    }

    public order getOrder() {
        return order;
    }

    public String getState() {
        return state;
    }

    public void setCheckout(com.evvoto.horoscope.astrology.model.paddleModelClasses.checkout checkout) {
        this.checkout = checkout;
    }

    public void setLockers(ArrayList lockers) {
        this.lockers = lockers;
    }

    public void setOrder(com.evvoto.horoscope.astrology.model.paddleModelClasses.order order) {
        this.order = order;
    }

    public void setState(String state) {
        this.state = state;
    }
}
