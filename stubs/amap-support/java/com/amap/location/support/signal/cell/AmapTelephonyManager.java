// Stand-in for the com.amap.location.support library (AMap's location support SDK), which can't be had:
// hands on to Android's TelephonyManager for cells, network type and operator, to
// ConnectivityManager for the coarse network type, and to the settings for airplane mode.
package com.amap.location.support.signal.cell;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.provider.Settings;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.TelephonyManager;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellWcdma;

import java.util.ArrayList;
import java.util.List;

public class AmapTelephonyManager {
    public static final int NETWORK_COARSE_TYPE_NONE = 0;
    public static final int NETWORK_COARSE_TYPE_WIFI = 1;
    public static final int NETWORK_COARSE_TYPE_MOBILE = 2;

    private final Context mContext;
    private final TelephonyManager mTelephonyManager;

    public AmapTelephonyManager(Context context) {
        mContext = context;
        mTelephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }

    /**
     * The cells getAllCellInfo reports, stamped with the time they were read. A kind other than
     * GSM, LTE, CDMA or WCDMA comes as a plain AmapCell.
     */
    public List<AmapCell> getAllCellInfo() {
        List<AmapCell> cells = new ArrayList<>();
        List<CellInfo> infos = mTelephonyManager.getAllCellInfo();
        if (infos == null) {
            return cells;
        }
        long now = SystemClock.elapsedRealtime();
        for (CellInfo info : infos) {
            AmapCell cell;
            if (info instanceof CellInfoGsm) {
                CellInfoGsm gsm = (CellInfoGsm) info;
                CellIdentityGsm identity = gsm.getCellIdentity();
                AmapCellGsm cellGsm = new AmapCellGsm();
                cellGsm.mcc = identity.getMccString();
                cellGsm.mnc = identity.getMncString();
                cellGsm.lac = identity.getLac();
                cellGsm.cid = identity.getCid();
                cellGsm.psc = identity.getPsc();
                cellGsm.arfcn = identity.getArfcn();
                cellGsm.bsic = identity.getBsic();
                cellGsm.signalStrength = gsm.getCellSignalStrength().getDbm();
                cellGsm.asuLevel = gsm.getCellSignalStrength().getAsuLevel();
                cell = cellGsm;
            } else if (info instanceof CellInfoLte) {
                CellInfoLte lte = (CellInfoLte) info;
                CellIdentityLte identity = lte.getCellIdentity();
                AmapCellLte cellLte = new AmapCellLte();
                cellLte.mcc = identity.getMccString();
                cellLte.mnc = identity.getMncString();
                cellLte.tac = identity.getTac();
                cellLte.ci = identity.getCi();
                cellLte.pci = identity.getPci();
                cellLte.earfcn = identity.getEarfcn();
                cellLte.signalStrength = lte.getCellSignalStrength().getDbm();
                cellLte.asuLevel = lte.getCellSignalStrength().getAsuLevel();
                cell = cellLte;
            } else if (info instanceof CellInfoCdma) {
                CellInfoCdma cdma = (CellInfoCdma) info;
                CellIdentityCdma identity = cdma.getCellIdentity();
                AmapCellCdma cellCdma = new AmapCellCdma();
                cellCdma.sid = identity.getSystemId();
                cellCdma.nid = identity.getNetworkId();
                cellCdma.bid = identity.getBasestationId();
                cellCdma.latitude = identity.getLatitude();
                cellCdma.longitude = identity.getLongitude();
                cellCdma.signalStrength = cdma.getCellSignalStrength().getDbm();
                cellCdma.asuLevel = cdma.getCellSignalStrength().getAsuLevel();
                cell = cellCdma;
            } else if (info instanceof CellInfoWcdma) {
                CellInfoWcdma wcdma = (CellInfoWcdma) info;
                CellIdentityWcdma identity = wcdma.getCellIdentity();
                AmapCellWcdma cellWcdma = new AmapCellWcdma();
                cellWcdma.mcc = identity.getMccString();
                cellWcdma.mnc = identity.getMncString();
                cellWcdma.lac = identity.getLac();
                cellWcdma.cid = identity.getCid();
                cellWcdma.psc = identity.getPsc();
                cellWcdma.uarfcn = identity.getUarfcn();
                cellWcdma.signalStrength = wcdma.getCellSignalStrength().getDbm();
                cellWcdma.asuLevel = wcdma.getCellSignalStrength().getAsuLevel();
                cell = cellWcdma;
            } else {
                cell = new AmapCell();
            }
            cell.main = info.isRegistered();
            cell.newApi = true;
            cell.lastUpdateSystemMills = now;
            cells.add(cell);
        }
        return cells;
    }

    public int getNetworkType() {
        return mTelephonyManager.getNetworkType();
    }

    public String getNetworkOperator() {
        return mTelephonyManager.getNetworkOperator();
    }

    /**
     * Wi-Fi or mobile by the active network; none when nothing is connected or it is another kind.
     */
    public int getNetworkCoarseType() {
        ConnectivityManager connectivity = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = connectivity.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NETWORK_COARSE_TYPE_NONE;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return NETWORK_COARSE_TYPE_WIFI;
        }
        if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
            return NETWORK_COARSE_TYPE_MOBILE;
        }
        return NETWORK_COARSE_TYPE_NONE;
    }

    public boolean isAirplaneModeOn() {
        return Settings.Global.getInt(mContext.getContentResolver(), Settings.Global.AIRPLANE_MODE_ON, 0) != 0;
    }
}
