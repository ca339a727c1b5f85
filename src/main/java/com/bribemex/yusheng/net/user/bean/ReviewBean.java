/*
 * Mutable state for one review being written: a score, order and specification ids, a cover,
 * message text, path strings and two lists of LocalMedia items from the picture selector library.
 * Hand-written accessors sit beside Lombok's @Data, which skips the getters and setters already
 * declared and still adds equals, hashCode and toString.
 */
package com.bribemex.yusheng.net.user.bean;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

@Data
public class ReviewBean {
    /**
     * Starts at 10 rather than 0, so a review whose score is never set carries 10.
     */
    private int score = 10;
    private String orderID;
    private String goodsCover;
    private String specificationId;
    /**
     * Message and paths start empty rather than null, so they are safe to read until a setter
     * passes null.
     */
    private String message="";
    private List<String> paths=new ArrayList<>();
    /**
     * These three fields have package-private access, so code in the same package can reach them
     * without the accessors.
     */
    int type;
    List<LocalMedia>list1 =new ArrayList<>();
    List<LocalMedia>list2 =new ArrayList<>();
    private int selectType;

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getGoodsCover() {
        return goodsCover;
    }

    public void setGoodsCover(String goodsCover) {
        this.goodsCover = goodsCover;
    }

    public String getSpecificationId() {
        return specificationId;
    }

    public void setSpecificationId(String specificationId) {
        this.specificationId = specificationId;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<String> getPaths() {
        return paths;
    }

    /**
     * Stores the caller's list reference itself, so later changes to that list show through
     * getPaths.
     */
    public void setPaths(List<String> paths) {
        this.paths = paths;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<LocalMedia> getList1() {
        return list1;
    }

    public void setList1(List<LocalMedia> list1) {
        this.list1 = list1;
    }

    public List<LocalMedia> getList2() {
        return list2;
    }

    public void setList2(List<LocalMedia> list2) {
        this.list2 = list2;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }
}
