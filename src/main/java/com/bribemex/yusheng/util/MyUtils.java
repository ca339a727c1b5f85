/*
 * Static helpers for the app: screen scaling against a 750×1334 design, text for numbers, dates,
 * durations and coupons, process lookup, popup placement and JSON request bodies. Gift effects
 * flow through it in order. saveGift downloads each gift's effect archive into
 * AppConfig.GIFT_JSON_PATH, checks it with entriesStayInDir and unzips it there. playLottie later
 * reads the unpacked name.json and name_images folder from that same directory. Display sizes are
 * measured once in the private constructor and held by the singleton that getInstance returns.
 */
package com.bribemex.yusheng.util;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieCompositionFactory;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ZipUtils;
import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.bribemex.yusheng.common.config.AppConfig;
import com.bribemex.yusheng.net.bean.live.LiveGiftBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileReader;
import java.io.IOException;
import java.math.BigDecimal;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import zlc.season.rxdownload3.RxDownload;
import zlc.season.rxdownload3.core.Mission;
import zlc.season.rxdownload3.core.Succeed;

public class MyUtils {

    /**
     * Set only by the constructor; both stay 0 if the window service is unavailable, which makes
     * both scale factors 0.
     */
    private int mDisplayWidth;
    private int mDisplayHeight;

    public int getDisplayWidth() {
        return mDisplayWidth;
    }

    public int getDisplayHeight() {
        return mDisplayHeight;
    }

    private static MyUtils utils;

    //设计图的宽和高
    private static final float STANDARD_WIDTH = 750;
    private static final float STANDARD_HEIGHT = 1334;

    private MyUtils(Context context) {
        if (mDisplayWidth == 0 || mDisplayHeight == 0) {
            WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
            if (null != wm) {
                DisplayMetrics outMetrics = new DisplayMetrics();
                wm.getDefaultDisplay().getMetrics(outMetrics);

                // In landscape the sides are swapped so width holds the shorter edge, and no
                // status bar height is taken off; in portrait the status bar is subtracted from
                // the height.
                if (outMetrics.widthPixels > outMetrics.heightPixels) {
                    mDisplayWidth = outMetrics.heightPixels;
                    mDisplayHeight = outMetrics.widthPixels;
                } else {
                    mDisplayWidth = outMetrics.widthPixels;
                    mDisplayHeight = outMetrics.heightPixels - this.getStatusBarHeight(context);
                }
            }
        }
    }

    /**
     * 获取手机状态栏的高度
     */
    public int getStatusBarHeight(Context context) {
        // Returns 0 when no status_bar_height dimen id is found; otherwise its pixel size for this
        // device.
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }

    /**
     * 提供对外使用 单例模式
     */
    public static MyUtils getInstance(Context context) {
        // Only the application context reaches the constructor, and the sizes measured on the
        // first call are reused by every later call.
        if (utils == null)
            utils = new MyUtils(context.getApplicationContext());
        return utils;
    }

    /**
     * 获取屏幕水平缩放比
     */
    public float getHorizontalScale() {
        // Measured width over the 750-unit design width: a 1080-pixel-wide screen gives 1080 / 750
        // = 1.44.
        return mDisplayWidth / STANDARD_WIDTH;
    }

    /**
     * 获取屏幕垂直缩放比
     */
    public float getVerticalScale() {
        // Usable height over 1334: a 1920-pixel portrait screen with a 63-pixel status bar gives
        // 1857 / 1334 ≈ 1.39.
        return mDisplayHeight / STANDARD_HEIGHT;
    }


    /**
     * Rounds half up to num decimals from the exact binary value of the double, so 1.25 with num 1
     * gives 1.3, but 0.85, stored as slightly less, gives 0.8.
     */
    public static double getDouble(double value, int num) {
        BigDecimal big1 = new BigDecimal(value);
        return big1.setScale(num, BigDecimal.ROUND_HALF_UP).doubleValue();
    }


    /**
     * True as soon as any argument is null or empty, false only when every one has text; with no
     * arguments it returns false.
     */
    public static boolean isEmpty(String... str) {

        for (int i = 0; i < str.length; i++) {

            if (TextUtils.isEmpty(str[i])) {
                return true;
            }
        }
        return false;
    }

    /**
     * dp转换为px
     *
     * @param dipValue  dp尺寸
     * @return px尺寸
     */
    public static int dpToPx(Context context, float dipValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds positive results to nearest: 10 dp at density 2.75
        // is 27.5, giving 28 px.
        return (int) (dipValue * scale + 0.5f);
    }

    public static final String getYMDFormat(String format, Long ymd) {
        Date date = new Date(ymd);
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }


    /**
     * Empty or null input gives an empty string; text that fails to parse becomes time 0, the
     * epoch, before formatting.
     */
    public static final String getYMDFormat(String format, String ymd) {
        if (isEmpty(ymd)) return "";
        Date date = new Date(getYMDFormatToLong(ymd));
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }


    public static final String getYMDFormat(String format, Date date) {
        SimpleDateFormat sf = new SimpleDateFormat(format);
        return sf.format(date);
    }

    /**
     * Parses the fixed pattern yyyy-MM-dd HH:mm:ss in the default time zone; a parse error is
     * printed and 0 is returned.
     */
    public static final long getYMDFormatToLong(String str) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            return sdf.parse(str).getTime();
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return 0;
    }


    /**
     * Hours count whole AppConfig.OneHour units, then minutes and seconds come from the
     * millisecond remainder, with no zero padding: a remainder of 125000 gives minutes 2 and
     * seconds 5.
     */
    public static final String getHMSFormLongToString(Long time) {

        Long hours = time / AppConfig.OneHour;

        Long minutes = (time % AppConfig.OneHour) / (1000 * 60);

        Long second = ((time % AppConfig.OneHour) % (1000 * 60)) / 1000;
        return hours + ":" + minutes + ":" + second;
    }


    /**
     * Turns seconds into hours, minutes and seconds padded to two digits, with his, mis and sis
     * after each part. Each branch builds pre from the padding and leading fields and ext from the
     * rest. For 75 with ":", ":", "": m = 1, s = 15, pre "00:0", ext "1:15", result "00:01:15".
     * Hours of 100 or more are written in full.
     */
    public static String getTimeString(int duration, String his, String mis, String sis) {
        String pre = "";
        String ext = "";
        int s = duration;
        if (s < 10) {
            pre = pre + "00" + his + "00" + mis + "0";
            ext = "" + s + sis;
        } else if (s < 60) {
            pre = pre + "00" + his + "00" + mis;
            ext = "" + s + sis;
        } else if (s < 3600) {
            int m = s / 60;
            s = s - m * 60;
            if (m < 10) {
                pre = pre + "00" + his + "0";
                if (s < 10) {
                    ext = m + mis + "0" + s + sis;
                } else {
                    ext = m + mis + s + sis;
                }
            } else {
                pre = pre + "00" + his;
                if (s < 10) {
                    ext = m + mis + "0" + s + sis;
                } else {
                    ext = m + mis + s + sis;
                }
            }
        } else {
            // Successive division splits the total: 3725 gives h 1, m 2, s 5.
            int h = s / 3600;
            s = s - h * 3600;
            int m = s / 60;
            s = s - m * 60;

            if (h < 10) {
                pre = pre + "0";
                if (m < 10) {
                    pre = pre + h + his + "0";
                    if (s < 10) {
                        ext = m + mis + "0" + s + sis;
                    } else {
                        ext = m + mis + s + sis;
                    }
                } else {
                    pre = pre + h + his;
                    if (s < 10) {
                        ext = m + mis + "0" + s + sis;
                    } else {
                        ext = m + mis + s + sis;
                    }
                }
            } else {
                if (m < 10) {
                    pre = pre + h + his + "0";
                    if (s < 10) {
                        ext = m + mis + "0" + s + sis;
                    } else {
                        ext = m + mis + s + sis;
                    }
                } else {
                    pre = pre + h + his;
                    if (s < 10) {
                        ext = m + mis + "0" + s + sis;
                    } else {
                        ext = m + mis + s + sis;
                    }
                }
            }
        }

        String durationStr = pre + ext;
        return durationStr;
    }


    public static final String getPeopleNum(int pepole) {

        // Division is done in floating point so the fraction is kept: 15000 gives 1.5 before
        // getDouble rounds it.
        double people = pepole / 10000.0;

        // From 10000 the count is shown in 万 with one decimal, so 15000 gives "粉丝 1.5万"; below
        // that the plain number follows the prefix.
        if (pepole >= 10000) {
            return "粉丝 " + getDouble(people, 1) + "万";
        }

        return "粉丝 " + pepole;
    }


    public static final String getPeopleNum2(int pepole) {

        // Switches to 万 above 8000, so 9000 gives "0.9万" while 8000 stays "8000".
        if (pepole > 8000) {
            return getDouble((pepole / 10000.0), 1) + "万";

        }
        return "" + pepole;
    }

    public static final String getPeopleNum2(double pepole) {

        // Above 10000 it shows 万 with two decimals, so 12345 gives "1.23万"; otherwise the integer
        // part is kept, so 99.9 gives "99".
        if (pepole > 10000) {

            return getDouble((pepole / 10000), 2) + "万";

        }
        return "" + (int) pepole;
    }


    public static final String getSalesNum(int pepole) {

        // Integer division drops the remainder: 25000 gives "2万", 19999 gives "1万", and 10000
        // itself stays "10000".
        if (pepole > 10000) {
            return (pepole / 10000) + "万";
        }
        return "" + pepole;
    }


    public static final String getFullCoupon(String full, String reduce) {
        return "满" + full + "减" + reduce;
    }


    public static final String getDisCouponCoupon(String discount) {

        // split takes a regex, so the dot is escaped to split on a literal dot.
        String dis[] = discount.split("\\.");

        // Only a fraction of exactly "0" is dropped: "8.0" gives 全场8折, "8.5" gives 全场8.5折, and
        // "8.00" is kept as written.
        if (dis.length > 1 && !isEmpty(dis[1])) {

            if (dis[1].equals("0")) {

                return "全场" + dis[0] + "折";
            }
        }

        return "全场" + discount + "折";
    }


    /**
     * Same lookup as getStatusBarHeight but for navigation_bar_height, returning 0 when no id is
     * found.
     */
    public static int getNavigationBarHeight(Context context) {
        int statusBarHeight = 0;
        int resourceId = context.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
        }
        return statusBarHeight;
    }


    /**
     * 读取指定进程的进程名
     */
    public static String getProcessName(int pid) {
        BufferedReader reader = null;
        try {
            // cmdline holds NUL-separated arguments with no newline, so readLine returns it all,
            // and trim strips trailing NULs because they are below the space character. Any
            // failure returns null, and the reader is closed in finally.
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }


    public static void saveGift(List<LiveGiftBean> gifts) {

        // Nothing is downloaded if the gift directory can be neither found nor created.
        if (!FileUtils.createOrExistsDir(AppConfig.GIFT_JSON_PATH)) {
            return;
        }

        for (int i = 0; i < gifts.size(); i++) {
            saveGift(gifts.get(i));
        }
    }

    private static void saveGift(LiveGiftBean bean) {

        if (!FileUtils.createOrExistsDir(AppConfig.GIFT_JSON_PATH)) {
            return;
        }

        // Gifts without an effect URL are skipped.
        if (MyUtils.isEmpty(bean.effect)) return;
        Logger.e(bean.getName() + "特效 bean :" + new Gson().toJson(bean));

        Mission mission = new Mission(bean.effect, bean.giftDesc, AppConfig.GIFT_JSON_PATH);

        // The mission starts at once and statuses arrive on the main thread; on Succeed the file
        // is fetched on a new thread, checked, and only then unzipped, so unzipping stays off the
        // main thread.
        RxDownload.INSTANCE.create(mission, true)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(status -> {
                    if (status instanceof Succeed) {
                        Log.e("===>texiao", bean.effect + " 特效保存成功" + "==name==>" + bean.effect);
                        RxDownload.INSTANCE.file(bean.effect)
                                .observeOn(Schedulers.newThread())
                                .subscribe((file) -> {
                                    File giftDir = new File(AppConfig.GIFT_JSON_PATH);
                                    if (entriesStayInDir(file, giftDir)) {
                                        ZipUtils.unzipFile(file, giftDir);
                                    } else {
                                        Log.e("===>texiao", bean.effect + " 特效解压失败");
                                    }
                                }, (error) -> {
                                    Log.e("===>texiao", bean.effect + " 特效解压失败" + error.getMessage());
                                });

                    }

                }, (error) -> {
                    Log.e("===>texiao", bean.effect + " 特效解压失败" + error.getMessage());
                });
    }


    /**
     * Accepts the archive only if every entry, resolved against destDir, lies under destDir's
     * canonical path. The trailing separator stops a sibling like gift2 passing a prefix test for
     * gift, and an entry like ../a.json rejects the whole archive. A null listing gives false, an
     * empty one true.
     */
    private static boolean entriesStayInDir(File zipFile, File destDir) throws IOException {
        List<String> entryNames = ZipUtils.getFilesPath(zipFile);
        if (entryNames == null) return false;
        String base = destDir.getCanonicalPath() + File.separator;
        for (String entryName : entryNames) {
            String target = new File(destDir, entryName).getCanonicalPath() + File.separator;
            if (!target.startsWith(base)) {
                return false;
            }
        }
        return true;
    }


    /**
     * Returns quietly if name.json or name_images is missing under the gift directory. The asset
     * delegate is set before the composition arrives and decodes each image from that folder. The
     * JSON is parsed asynchronously; the listener then shows, sets and starts the view, and an
     * exception here or there hides it.
     */
    public static void playLottie(String name, LottieAnimationView mLottieSvgaImg) {

        try {
            Logger.e("播放特效 :" + name);

            File jsonDir = new File(AppConfig.GIFT_JSON_PATH, name + ".json");
            File imagesDir = new File(AppConfig.GIFT_JSON_PATH, name + "_images");

            FileInputStream fis;

            if (jsonDir.exists()) {
                fis = new FileInputStream(jsonDir);
            } else {
                fis = null;
            }
            if (fis == null || !imagesDir.exists()) {
                return;
            }

            String imagePath = imagesDir.getAbsolutePath();

            mLottieSvgaImg.setImageAssetDelegate(asset -> {

                BitmapFactory.Options opts = new BitmapFactory.Options();
                opts.inScaled = true;
                opts.inDensity = 160;
                String path = imagePath + File.separator + asset.getFileName();
                Logger.e("特效 path : " + path);
                return BitmapFactory.decodeFile(imagePath + File.separator + asset.getFileName(), opts);
            });


            LottieCompositionFactory.fromJsonInputStream(fis, null).addListener(composition -> {

                try {
                    mLottieSvgaImg.setVisibility(View.VISIBLE);
                    mLottieSvgaImg.setComposition(composition);
                    mLottieSvgaImg.playAnimation();

                } catch (Exception e) {
                    e.printStackTrace();

                    Log.e("===>gift", "特效播放失败 : " + e.getMessage());
                    mLottieSvgaImg.setVisibility(View.GONE);
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            Log.e("===>gift", "特效播放失败 : " + e.getMessage());
            mLottieSvgaImg.setVisibility(View.GONE);
        }

    }


    /**
     * 计算PopupWindow显示的位置
     *
     * @param anchorView 下拉列表依附的View
     * @param popView    下拉列表的视图
     * @return 弹窗在屏幕上的x、y坐标
     */
    public static int[] calculatePopWindowPos(final View anchorView, final View popView) {
        final int windowPos[] = new int[2];
        final int anchorLoc[] = new int[2];
        // 获取锚点View在屏幕上的左上角坐标位置
        anchorView.getLocationOnScreen(anchorLoc);
        final int anchorHeight = anchorView.getHeight();
        // 获取屏幕的高宽
        final int screenHeight = getScreenHeight(anchorView.getContext());
        final int screenWidth = getScreenWidth(anchorView.getContext());
        // Measuring with no limits gives the popup's natural size before it is shown.
        popView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // 计算contentView的高宽
        final int windowHeight = popView.getMeasuredHeight();
        final int windowWidth = popView.getMeasuredWidth();
        // 判断需要向上弹出还是向下弹出显示
        final boolean isNeedShowUp = (screenHeight - anchorLoc[1] - anchorHeight < windowHeight);
        if (isNeedShowUp) {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] - windowHeight;
        } else {
            windowPos[0] = screenWidth - windowWidth;
            windowPos[1] = anchorLoc[1] + anchorHeight;
        }
        return windowPos;
    }

    /**
     * 获取屏幕的高度
     */
    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 获取屏幕的宽度
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }


    /**
     * 转换请求Body
     */
    public static RequestBody getRequestBody(String json) {
        // Wraps the string as an OkHttp body typed as UTF-8 JSON.
        return RequestBody.create(MediaType.parse("application/json; charset=utf-8"), json);
    }


}
