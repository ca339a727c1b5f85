/*
 * Holds one integer anchor type with a plain getter and setter; it stays 0 until set.
 */
package com.bribemex.yusheng.net.bean.live;

public class AnchorTypeBean
{
    private int anchorType;

    public int getAnchorType()
    {
        return anchorType;
    }

    public void setAnchorType(int anchorType)
    {
        this.anchorType = anchorType;
    }
}
