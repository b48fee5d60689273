/*
 * Holds a home-screen response as a plain Serializable bean with no logic. It stores a response
 * code and message as strings, one Childs1 and one Childs2 object, a list of each, and an
 * embossed-purchase flag, each reached through a paired getter and setter. Serialization succeeds
 * only if the Childs1 and Childs2 instances are serializable as well.
 */
package com.galnotra.mobile.cover.photo.model;

import java.io.Serializable;
import java.util.ArrayList;

public class HomeModel implements Serializable {
    Childs2 childs2;
    Childs1 childs1;
    String ResponseCode;

    public boolean isEmbossedPurchase() {
        return isEmbossedPurchase;
    }

    public void setEmbossedPurchase(boolean embossedPurchase) {
        isEmbossedPurchase = embossedPurchase;
    }

    /**
     * Public as well as wrapped by the accessors above, so callers may also write it directly; it
     * reads false until set.
     */
    public boolean isEmbossedPurchase;

    public ArrayList<Childs1> getList_childs_1() {
        return list_childs_1;
    }

    public void setList_childs_1(ArrayList<Childs1> list_childs_1) {
        this.list_childs_1 = list_childs_1;
    }

    public ArrayList<Childs2> getList_childs_2() {
        return list_childs_2;
    }

    public void setList_childs_2(ArrayList<Childs2> list_childs_2) {
        this.list_childs_2 = list_childs_2;
    }

    /**
     * The setters keep the caller's list reference, so later changes to that list show through the
     * getters; both lists stay null until set.
     */
    ArrayList<Childs1> list_childs_1;
    ArrayList<Childs2> list_childs_2;

    public String getResponseCode() {
        return ResponseCode;
    }

    public void setResponseCode(String responseCode) {
        ResponseCode = responseCode;
    }

    public String getResponseMessage() {
        return ResponseMessage;
    }

    public void setResponseMessage(String responseMessage) {
        ResponseMessage = responseMessage;
    }

    String ResponseMessage;

    public Childs1 getChilds1() {
        return childs1;
    }

    public void setChilds1(Childs1 childs1) {
        this.childs1 = childs1;
    }

    public Childs2 getChilds2() {
        return childs2;
    }

    public void setChilds2(Childs2 childs2) {
        this.childs2 = childs2;
    }
}
