/*
 * Plain public fields with no behaviour, and a draft's FatieFileTable rows point back to id
 * through fatieId. tribeId is boxed so that it can be null, while pkId is a primitive that reads 0
 * until set. Every field is a primitive, a boxed number or a String, all of which are
 * Serializable, so the whole draft can travel as the intent extra.
 */
package com.bribemex.yusheng.db.domain;

import java.io.Serializable;

/**
 * A post draft, a row of feitie_table. blogType: 0 PK, 1 images and text, 2 video.
 * It travels to the post editor as the intent extra "data", hence Serializable.
 */
public class FatieTable implements Serializable {
    /** Column _id, set by the database on insert. */
    public long id;
    /** Column data_type. */
    public int blogType;
    /** Column data_title. */
    public String title;
    /** Column data_content. */
    public String content;
    /** Column data_tribeId; null when no tribe was chosen. */
    public Long tribeId;
    /** Column data_tribeName. */
    public String tribeName;
    /** Column data_pk_id: the PK opponent's user id. */
    public long pkId;
    /** Column data_pk_name. */
    public String pkName;
    /** Column data_insert_time, in ms. */
    public long time;
    /** Column data_media_files: the path of the list thumbnail. */
    public String mediafilepath;
    public String p1;
    public String p2;
    public String p3;
    public String p4;
    public String p5;
}
