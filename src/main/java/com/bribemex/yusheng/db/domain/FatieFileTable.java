/*
 * Plain public fields with no behaviour. fatieId ties each file to its FatieTable row, so one
 * draft owns many files; p1 to p5 are free text columns.
 */
package com.bribemex.yusheng.db.domain;

/**
 * A media file of a post draft, a row of feitie_file_table. type: 1 image, 2 video.
 * isCover: 0 plain image, 1 PK cover, 2 or 3 the video's screenshot.
 */
public class FatieFileTable {
    /** Column _id, set by the database on insert. */
    public long id;
    /** Column file_type. */
    public int type;
    /** Column file_path. */
    public String path;
    /** Column file_isCover. */
    public int isCover;
    /** Column feitie_id: the draft's id. */
    public long fatieId;
    public String p1;
    public String p2;
    public String p3;
    public String p4;
    public String p5;
}
