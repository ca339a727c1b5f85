/*
 * Holds one page of tribe records along with its paging counts (total, size, current, pages).
 * Lombok's @Data generates the accessors for both classes, and Records can be sorted by its isAdd
 * flag.
 */
package com.bribemex.yusheng.net.bean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class TribeBean implements Serializable {

    public List<Records> records;
    public int total;
    public int size;
    public int current;
    public boolean searchCount;
    public int pages;

    @Data
    public class Records implements Comparable, Serializable {
        public long tribeId;
        public String tribeName;
        public String tribeIcon;
        public String tribeDesc;
        public boolean isAdd;
        public long blogCount;
        public long hot;
        public String chief1UserId;
        public String chief1HeadPic;
        public String chief2UserId;
        public String chief2HeadPic;
        public String chief3UserId;
        public String chief3HeadPic;
        public boolean whetherChief;

        @Override
        public int compareTo(Object o) {
            // Boolean.compare puts false before true, so an ascending sort lists records with
            // isAdd false first; the cast throws ClassCastException when o is not a Records.
            return Boolean.compare(isAdd, ((Records) o).isAdd);
        }

        /**
         * Lombok names its own accessors for this boolean isAdd() and setAdd(); these methods add
         * the getIsAdd/setIsAdd names.
         */
        public void setIsAdd(boolean isAdd) {
            this.isAdd = isAdd;
        }

        public boolean getIsAdd() {
            return isAdd;
        }
    }
}
