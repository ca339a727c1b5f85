/*
 * Keeps the state of a stream mix layout and turns it into JSON mix commands. Each public method
 * takes a stream URL, cuts it down to a bare ID with getStreamIDByStreamUrl, and updates the main,
 * PK or sub-stream fields. It then builds a command with createRequestParam (main stream plus up
 * to three sub streams stacked at the right edge) or createPKRequestParam (main and PK streams
 * side by side). Commands are built only once a main stream ID is set, so setMainVideoStream has
 * to come first. Each built object is passed to internalSendRequest, which starts a new thread per
 * call.
 */
package com.bribemex.yusheng.view.live.push;

import android.util.Log;

import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class StreamMixturer{
    private String TAG = "StreamMixturer";

    /**
     * Empty at start and null after resetMergeState; every check treats both as no main stream,
     * which stops every request from being built.
     */
    private String m_strMainStreamId = "";
    private String m_strPKStreamId = "";
    /**
     * Holds at most three IDs, unique ignoring case, in insertion order; the index decides each
     * sub stream's layer and vertical slot. Being a Vector, it is also read by the threads started
     * in internalSendRequest.
     */
    private Vector<String> m_vecSubStreamIds = new Vector<String>();

    /**
     * Defaults are 540x960; a smaller width or height switches the sub-stream tiles in
     * createRequestParam to the small size.
     */
    private int m_nMainStreamWidth = 540;
    private int m_nMainStreamHeight = 960;

    public void setMainVideoStream(String strMainStreamURL) {
        m_strMainStreamId = getStreamIDByStreamUrl(strMainStreamURL);
        Log.e(TAG, "MergeVideoStream: setMainVideoStream " + m_strMainStreamId);
    }

    public void setMainVideoStreamResolution(int nVideoWidth, int nVideoHeight) {
        // Non-positive sizes are ignored, so the previous resolution stays. Nothing is sent here;
        // the new size only shows in the next sub-stream request.
        if (nVideoWidth > 0 && nVideoHeight > 0) {
            m_nMainStreamWidth = nVideoWidth;
            m_nMainStreamHeight = nVideoHeight;
        }
    }

    public void addSubVideoStream(String strSubStreamURL) {
        // Adds stop once three IDs are held, so the list never exceeds three.
        if (m_vecSubStreamIds.size() >= 3) {
            return;
        }
        // The ID is parsed after the size cap, so a fourth URL is dropped without being parsed or
        // logged.
        String strSubStreamId = getStreamIDByStreamUrl(strSubStreamURL);
        Log.e(TAG, "MergeVideoStream: addSubVideoStream " + strSubStreamId);
        if (strSubStreamId == null || strSubStreamId.length() == 0) {
            return;
        }
        // Duplicates are compared ignoring case, so "Abc" and "abc" count as one stream.
        for (String item : m_vecSubStreamIds) {
            if (item.equalsIgnoreCase(strSubStreamId)){
                return ;
            }
        }
        m_vecSubStreamIds.add(strSubStreamId);
        // The ID is kept even when no main stream is set; sendStreamMergeRequest then builds
        // nothing, and the ID shows up once a later add or delete builds a request.
        sendStreamMergeRequest(5);
    }

    public void delSubVideoStream(String strSubStreamURL) {
        String strSubStreamId = getStreamIDByStreamUrl(strSubStreamURL);
        Log.e(TAG, "MergeVideoStream: delSubVideoStream " + strSubStreamId);
        boolean isFind = false;
        // A null or unknown ID matches nothing, so no request is built.
        for (String item : m_vecSubStreamIds) {
            if (item.equalsIgnoreCase(strSubStreamId)) {
                isFind = true;
                break;
            }
        }

        if (isFind == true) {
            m_vecSubStreamIds.remove(strSubStreamId);
            sendStreamMergeRequest(1);
        }
    }

    public void addPKVideoStream(String strPKStreamURL) {
        String strPKStreamId = getStreamIDByStreamUrl(strPKStreamURL);
        // The PK ID is stored before the main-stream check, so it is kept even when no request can
        // be built yet.
        m_strPKStreamId = strPKStreamId;
        if (m_strMainStreamId == null || m_strMainStreamId.length() == 0) {
            return;
        }
        if (m_strPKStreamId == null || m_strPKStreamId.length() == 0) {
            return;
        }
        Log.e(TAG, "MergeVideoStream: addPKVideoStream " + m_strPKStreamId);
        JSONObject jsonParam = createPKRequestParam();
        if (jsonParam == null) return;
        internalSendRequest(5, true, jsonParam);
    }

    public void delPKVideoStream(String strPKStreamURL) {
        String strPKStreamId = null;
        // Clearing the PK ID first makes createPKRequestParam take its else branch, which lists
        // only the main stream.
        m_strPKStreamId = strPKStreamId;
        if (m_strMainStreamId == null || m_strMainStreamId.length() == 0) {
            return;
        }
        strPKStreamId = getStreamIDByStreamUrl(strPKStreamURL);
        Log.e(TAG, "MergeVideoStream: delPKStream");
        JSONObject jsonParam = createPKRequestParam();
        if (jsonParam == null) return;
        internalSendRequest(1, true, jsonParam);
    }

    /**
     * Clears all state without building a request; the main ID becomes null, so nothing is built
     * until setMainVideoStream is called again.
     */
    public void resetMergeState() {

        Log.e(TAG, "MergeVideoStream: resetMergeState");

        m_vecSubStreamIds.clear();
        m_strMainStreamId = null;
        m_strPKStreamId = null;
        m_nMainStreamWidth = 540;
        m_nMainStreamHeight = 960;
    }

    private void sendStreamMergeRequest(int msgID) {
        if (m_strMainStreamId == null || m_strMainStreamId.length() == 0) {
            return;
        }
        JSONObject jsonParam = createRequestParam();
        if (jsonParam == null) return;
        internalSendRequest(msgID, true, jsonParam);
    }

    /**
     * Each call starts a new thread, which sleeps 2000 ms only when bNeedDelay is false. It reads
     * the main and sub IDs when it runs, not when it was started, so changes made in between are
     * seen.
     */
    private void internalSendRequest(final int msgID, final boolean bNeedDelay, final JSONObject jsonParam) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    if (bNeedDelay == false) {
                        sleep(2000);
                    }
                }catch (Exception ex) {
                    ex.printStackTrace();
                }
                String  debugLog = "mainStream: " + m_strMainStreamId;
                for (int i = 0; i < m_vecSubStreamIds.size(); i++) {
                    String strSubStreamId = m_vecSubStreamIds.get(i);
                    debugLog += " subStream" + i + ": " + strSubStreamId;
                }

            }
        };
        thread.start();
    }

    /**
     * Returns null if building throws before the outer object exists, and callers then skip the
     * request.
     */
    private JSONObject createRequestParam() {
        JSONObject jsonCmd = null;
        try {
            // The main stream sits on layer 1 with no size or position given; sub streams take
            // layers 2, 3 and 4 above it.
            int nMainStreamLayerIdx = 1;
            JSONObject json_mainStreamLayerParams = new JSONObject();
            json_mainStreamLayerParams.put("image_layer", nMainStreamLayerIdx);

            JSONArray array_inputstream = new JSONArray();

            JSONObject json_mainStream = new JSONObject();
            json_mainStream.put("input_stream_id", m_strMainStreamId);
            json_mainStream.put("layout_params", json_mainStreamLayerParams);
            array_inputstream.put(json_mainStream);

            int nSubStreamWidth = 160;
            int nSubStreamHeight = 240;
            int nSubStreamFirstY = 90;
            // Example: at the default 540x960 the tiles stay 160x240 with a 90 gap; at 360x640
            // they shrink to 120x180 with a 60 gap.
            if (m_nMainStreamWidth < 540 || m_nMainStreamHeight < 960) {
                nSubStreamWidth = 120;
                nSubStreamHeight = 180;
                nSubStreamFirstY = 60;
            }

            // Tiles sit flush with the right edge and stack upward from the bottom gap. At
            // 540x960: x = 540-160 = 380, first y = 960-240-90 = 630, then 390 and 150 for the
            // second and third tiles.
            int nSubStreamX = m_nMainStreamWidth - nSubStreamWidth;
            int nSubStreamY = m_nMainStreamHeight - nSubStreamHeight - nSubStreamFirstY;
            for (int i = 0; i < m_vecSubStreamIds.size(); i++) {
                String strSubStreamId = m_vecSubStreamIds.get(i);
                JSONObject json_subStreamLayerParams = new JSONObject();
                json_subStreamLayerParams.put("image_layer", i + nMainStreamLayerIdx + 1);
                json_subStreamLayerParams.put("image_width", nSubStreamWidth);
                json_subStreamLayerParams.put("image_height", nSubStreamHeight);
                json_subStreamLayerParams.put("location_x", nSubStreamX);
                json_subStreamLayerParams.put("location_y", nSubStreamY - i * nSubStreamHeight);

                JSONObject json_subStream = new JSONObject();
                json_subStream.put("input_stream_id", strSubStreamId);
                json_subStream.put("layout_params", json_subStreamLayerParams);
                array_inputstream.put(json_subStream);
            }

            JSONObject json_para = new JSONObject();
            // This builder and createPKRequestParam both use the main ID as session and output ID,
            // so sub-stream and PK requests name the same session.
            json_para.put("app_id", "");
            json_para.put("interface", "mix_streamv2.start_mix_stream_advanced");
            json_para.put("mix_stream_session_id", m_strMainStreamId);
            json_para.put("output_stream_id", m_strMainStreamId);
            json_para.put("input_stream_list", array_inputstream);

            JSONObject json_interface = new JSONObject();
            json_interface.put("interfaceName", "Mix_StreamV2");
            json_interface.put("para", json_para);

            jsonCmd = new JSONObject();
            // Both values are whole seconds since the epoch, so two requests made in the same
            // second share an eventId.
            jsonCmd.put("timestamp", System.currentTimeMillis() / 1000);
            jsonCmd.put("eventId", System.currentTimeMillis() / 1000);
            jsonCmd.put("interface", json_interface);
        } catch (Exception exMain) {
            exMain.printStackTrace();
        }
        return jsonCmd;
    }

    private JSONObject createPKRequestParam() {
        if (m_strMainStreamId == null || m_strMainStreamId.length() == 0) {
            return null;
        }
        JSONObject jsonCmd = null;
        try {
            JSONArray array_inputstream = new JSONArray();
            // A set PK ID gives a three-layer layout; otherwise only the main stream is listed.
            // Sub-stream IDs are never included in this builder.
            if (m_strPKStreamId != null && m_strPKStreamId.length() > 0) {
                // 混流
                // m_strMainStreamId
                int nMainStreamLayerIdx = 1;
                JSONObject json_mainStreamLayerParams = new JSONObject();
                json_mainStreamLayerParams.put("image_layer", nMainStreamLayerIdx);
                // Layer 1 is the main stream at 720x640 with input_type 3; layers 2 and 3 split
                // that width into two 360x640 halves, with main at x 0 and PK at x 360.
                json_mainStreamLayerParams.put("input_type", 3);
                json_mainStreamLayerParams.put("image_width", 720);
                json_mainStreamLayerParams.put("image_height", 640);
                JSONObject json_mainStream = new JSONObject();
                json_mainStream.put("input_stream_id", m_strMainStreamId);
                json_mainStream.put("layout_params", json_mainStreamLayerParams);
                array_inputstream.put(json_mainStream);
                // m_strMainStreamId
                {
                    JSONObject json_mainStreamLayerParams2 = new JSONObject();
                    json_mainStreamLayerParams2.put("image_layer", 2);
                    json_mainStreamLayerParams2.put("image_width", 360);
                    json_mainStreamLayerParams2.put("image_height", 640);
                    json_mainStreamLayerParams2.put("location_x", 0);
                    json_mainStreamLayerParams2.put("location_y", 0);
                    JSONObject json_mainStream2 = new JSONObject();
                    json_mainStream2.put("input_stream_id", m_strMainStreamId);
                    json_mainStream2.put("layout_params", json_mainStreamLayerParams2);
                    array_inputstream.put(json_mainStream2);
                }

                // m_strPKStreamId
                {
                    JSONObject json_mainStreamLayerParams3 = new JSONObject();
                    json_mainStreamLayerParams3.put("image_layer", 3);
                    json_mainStreamLayerParams3.put("image_width", 360);
                    json_mainStreamLayerParams3.put("image_height", 640);
                    json_mainStreamLayerParams3.put("location_x", 360);
                    json_mainStreamLayerParams3.put("location_y", 0);
                    JSONObject json_mainStream3 = new JSONObject();
                    json_mainStream3.put("input_stream_id", m_strPKStreamId);
                    json_mainStream3.put("layout_params", json_mainStreamLayerParams3);
                    array_inputstream.put(json_mainStream3);
                }
            } else {
                // 取消混流
                int nMainStreamLayerIdx = 1;
                JSONObject json_mainStreamLayerParams = new JSONObject();
                json_mainStreamLayerParams.put("image_layer", nMainStreamLayerIdx);
                JSONObject json_mainStream = new JSONObject();
                json_mainStream.put("input_stream_id", m_strMainStreamId);
                json_mainStream.put("layout_params", json_mainStreamLayerParams);
                array_inputstream.put(json_mainStream);
            }
            JSONObject json_para = new JSONObject();
            json_para.put("app_id", "");
            json_para.put("interface", "mix_streamv2.start_mix_stream_advanced");
            json_para.put("mix_stream_session_id", m_strMainStreamId);
            json_para.put("output_stream_id", m_strMainStreamId);
            json_para.put("input_stream_list", array_inputstream);

            JSONObject json_interface = new JSONObject();
            json_interface.put("interfaceName", "Mix_StreamV2");
            json_interface.put("para", json_para);

            jsonCmd = new JSONObject();
            jsonCmd.put("timestamp", System.currentTimeMillis() / 1000);
            jsonCmd.put("eventId", System.currentTimeMillis() / 1000);
            jsonCmd.put("interface", json_interface);
        } catch (Exception exMain) {
            exMain.printStackTrace();
        }
        return jsonCmd;
    }

    /**
     * Strips the query, keeps the part after the last "/", and cuts at the first ".". Example:
     * "a/live/room12.flv?t=1" becomes "a/live/room12.flv", then "room12.flv", then "room12". Null
     * or empty input, or an empty result at any step, gives null.
     */
    private String getStreamIDByStreamUrl(String strStreamUrl) {
        if (strStreamUrl == null || strStreamUrl.length() == 0) return null;
        int nPos = strStreamUrl.indexOf("?");
        if (nPos != -1) {
            strStreamUrl = strStreamUrl.substring(0, nPos);
        }
        if (strStreamUrl == null || strStreamUrl.length() == 0) return null;

        nPos = strStreamUrl.lastIndexOf("/");
        if (nPos != -1) {
            strStreamUrl = strStreamUrl.substring(nPos + 1);
        }
        if (strStreamUrl == null || strStreamUrl.length() == 0) return null;

        nPos = strStreamUrl.indexOf(".");
        if (nPos != -1) {
            strStreamUrl = strStreamUrl.substring(0,nPos);
        }
        if (strStreamUrl == null || strStreamUrl.length() == 0) return null;

        return strStreamUrl;
    }
}
