/*
 * Holds ad and game SDK configuration and privacy consent text as interface constants, which are
 * implicitly public static final. GameApp passes APP_ID and APP_SECRET to its SDK init calls.
 */
package oppo;

public final class AdConstant {
    public interface OppoAdsIdValue {
        String APP_ID = "YOUR_APP_ID";
        String APP_SECRET = "YOUR_APP_SECRET";
        String APP_DESC = "休闲游戏首选";
        /**
         * Placement ids are kept as strings, not numbers.
         */
        String APP_OPPO_BANNER_ID = "458602";
        String APP_OPPO_SPLASH_ID = "458608";
        String APP_OPPO_INTERSTITIAL_ID = "458605";
        String APP_OPPO_NATIVE_ID = "458610";
        String APP_OPPO_VIDEO_ID = "458614";
        String APP_OPPO_INTERSTITIAL_VIDEO_ID = "444660";
        int FETCH_TIME_OUT = 5000;
    }

    public interface PrivacyValue {
        /**
         * description1 ends with an opening bracket and description2 begins with the matching
         * closing one, so text concatenated between them appears inside the brackets.
         */
        String privacy_big_description1 = "为了向您展示您感兴趣的广告，【";
        String privacy_big_description2 = "】将收集和处理您的以下信息，并仅在上述的目的范围内分享各第三方广告服务平台： \n\n" +
                "1）设备及使用信息：设备标识符、操作系统的设置信息、设备的硬件信息、应用的基本信息及使用信息、网络信息、运营商信息、账号信息。 \n\n" +
                "2）广告互动信息：对广告的浏览、点击、关闭和播放信息。打开和关闭应用的时间、应用使用频率、应用错误日志。 \n\n" +
                "我们在广告服务下收集和产生的个人信息，将存储在中华人民共和国境内，您的个人信息将被保留2年。";
        String privacy_small_description = "点击“同意并继续”，即表示您同意上述内容并确认您已经阅读《用户协议》和《隐私政策》。";
    }

    public interface SPKey {
        String SP_PRIVACY_KEY = "privacy_key";
    }
}
