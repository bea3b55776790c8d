package com.amap.location.collection.uploadsave.upload;

import com.amap.location.collection.uploadsave.save.CollectDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Records taken from the database for one upload, with their row ids for the delete afterwards.
 */
public class UploadData {
    /**
     * The records to send; mIds holds the row ids that deleteUploadedData hands to the delete.
     */
    public List<CollectDataItem> mDataList = new ArrayList<>();
    public List<Long> mIds = new ArrayList<>();
}
