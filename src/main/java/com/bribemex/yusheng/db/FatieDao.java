/*
 * Declares the data-access contract for two record types, FatieTable rows and FatieFileTable rows:
 * single-record insert, update and delete, clearing every row of either type, list and count
 * lookups keyed by a long id, and full-table reads. FatieDatabase hands out its implementation
 * through getFatieDao.
 */
package com.bribemex.yusheng.db;

import com.bribemex.yusheng.db.domain.FatieFileTable;
import com.bribemex.yusheng.db.domain.FatieTable;

import java.util.List;

public interface FatieDao {
    long insertData(FatieTable data);

    long insertFile(FatieFileTable file);

    int updateData(FatieTable data);

    int updateFile(FatieFileTable file);

    void deleteData(FatieTable data);

    void deleteFile(FatieFileTable file);

    void clearData();

    void clearFile();

    List<FatieFileTable> queryFileById(long id);

    List<FatieFileTable> queryImageById(long id);

    List<FatieFileTable> queryImageCoverById(long id);

    List<FatieFileTable> queryImageScreenshotById(long id);

    List<FatieFileTable> queryVideoById(long id);

    void clearImageByIdACover(long id, int isCover);

    int countImageFileById(long id);

    int countvideoFileById(long id);

    void clearVideoById(long id);

    List<FatieFileTable> queryFile();

    List<FatieTable> queryData();
}
