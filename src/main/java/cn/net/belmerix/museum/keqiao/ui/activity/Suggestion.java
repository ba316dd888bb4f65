/*
 * Shows a twelve-question visitor survey and sends the answers to the server. The survey has ten
 * single-choice RadioGroups, a free-text field for question eight's "other" option, and two
 * free-text answers. The title bar's right-hand text triggers submitData, which checks the answers
 * in question order and stops at the first gap with a toast. It then assembles a JSON record and
 * passes it to uploadData. uploadData sends the record as a query parameter of a GET through
 * OkHttpHelper and shows a toast based on the reply's status.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;

import cn.net.belmerix.expo.constant.Variable;
import cn.net.belmerix.https.OkHttpHelper;
import cn.net.belmerix.https.SpotsCallBack;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.widget.CommonTitleBar;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.L;
import cn.net.belmerix.util.SPUtils;
import cn.net.belmerix.util.T;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import java.net.URLEncoder;

import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Describe:观众建议问卷调查
 */
public class Suggestion extends BaseCompatActivity {

    @Bind(R.id.common_title_bar)
    CommonTitleBar oCommonTitleBar;
    @Bind(R.id.q_one)
    RadioGroup oQOne;
    @Bind(R.id.q_two)
    RadioGroup oQTwo;
    @Bind(R.id.q_three)
    RadioGroup oQThree;
    @Bind(R.id.q_four)
    RadioGroup oQFour;
    @Bind(R.id.q_five)
    RadioGroup oQFive;
    @Bind(R.id.q_six)
    RadioGroup oQSix;
    @Bind(R.id.q_seven)
    RadioGroup oQSeven;
    @Bind(R.id.q_eight)
    RadioGroup oQEight;
    @Bind(R.id.eight_other)
    EditText oEightOther;
    @Bind(R.id.q_nine)
    RadioGroup oQNine;
    @Bind(R.id.q_ten)
    RadioGroup oQTen;
    @Bind(R.id.suggestion_eleven)
    EditText oSuggestionEleven;
    @Bind(R.id.suggestion_twelve)
    EditText oSuggestionTwelve;
    /**
     * Filled in initViewsAndEvents, so it is null before that runs. Index i stands for question
     * i+1, and its answer is stored under the key "choice"+i.
     */
    RadioGroup[] oRadioGroups;

    /**
     * A field rather than a local, so repeated submits overwrite the same ten keys in the same
     * object.
     */
    JSONObject oJsonObject = new JSONObject();

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_suggestion;
    }

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected void initViewsAndEvents() {
        oCommonTitleBar.setTitle(R.string.suggestion);
        oCommonTitleBar.setRightTV(R.string.commit, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submitData();
            }
        });
        // The array order sets both the question number in the validation toasts and the JSON key
        // for each group. oEightOther is left out because it is not a RadioGroup.
        oRadioGroups = new RadioGroup[]{oQOne, oQTwo, oQThree, oQFour, oQFive,
                oQSix, oQSeven, oQEight, oQNine, oQTen};
    }

    /**
     * 数据提交
     */
    private void submitData() {
        // RadioGroup reports -1 when no button is checked. For example, if questions one and two
        // are answered but three is not, the loop stops at i=2 and the toast names question 3.
        for(int i=0,len=oRadioGroups.length;i<len;i++){
            if(oRadioGroups[i].getCheckedRadioButtonId()==-1){
                showToast("第"+(i+1)+"题还没作答！");
                return;
            }
        }
        // Trimmed, so an answer made only of spaces counts as unanswered.
        String elevenContent = oSuggestionEleven.getText().toString().trim();
        if (TextUtils.isEmpty(elevenContent)) {
            showToast("第11题还没作答！");
            return;
        }
        String twelveContent = oSuggestionTwelve.getText().toString().trim();
        if (TextUtils.isEmpty(twelveContent)) {
            showToast("第12题还没作答！");
            return;
        }
        // Takes the group's fifth child (index 4) as the "other" option, and the cast requires
        // that child to be a RadioButton. Unlike answers 11 and 12, the "other" text is checked
        // without trimming.
        RadioButton otherButton = (RadioButton) oQEight.getChildAt(4);
        if (otherButton.isChecked()) {
            String eightContent = oEightOther.getText().toString();
            if (TextUtils.isEmpty(eightContent)) {
                showToast("第8题其他说明未填写！");
                return;
            }
        }
        try {
            for(int i=0,len=oRadioGroups.length;i<len;i++){
                RadioGroup rg=oRadioGroups[i];
                // Every child of each group is cast to RadioButton, so the groups may contain
                // nothing else. The stored value is the zero-based index, a separator and the
                // button's label. For example, the third button of the first group gives "choice0"
                // = "2" + separator + label.
                for(int j=0,leng=rg.getChildCount();j<leng;j++){
                    RadioButton rb=(RadioButton)rg.getChildAt(j);
                    if(rb.isChecked()){
                        String text=j+"、"+rb.getText().toString();
                        // For question eight's fifth option, the typed text replaces the label,
                        // giving "4" + separator + the oEightOther text.
                        if(rg==oQEight&&j==4){
                            text=j+"、"+oEightOther.getText().toString();
                        }
                        oJsonObject.put(("choice"+i),text);
                        // A RadioGroup has at most one checked button, so the search stops at the
                        // first match.
                        break;
                    }
                }
            }
        } catch (JSONException e) {
        }

        JSONObject record = new JSONObject();
        try {
            // Unix time in whole seconds, stored as a string. For example, 1700000000123 ms
            // becomes "1700000000".
            record.put("created", String.valueOf(System.currentTimeMillis() / 1000));
            record.put("choice", oJsonObject);
            // Answers 11 and 12 share one string, each prefixed with its question number and
            // separated by a newline.
            record.put("survey1", "11、"+oSuggestionEleven.getText().toString().trim()+
                    "\n12、"+oSuggestionTwelve.getText().toString().trim());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        L.e("debug", "info:" + record.toString());
        uploadData(record);
    }

    /**
     * Wraps the record in a one-element JSONArray and reads the token from SPUtils, defaulting to
     * "". The reply counts as a success only when its "status" is the JSON string "0", because a
     * numeric 0 does not equal the String "0". Any other status shows the network-error toast, and
     * a reply without "status" is caught as a JSONException with no toast.
     */
    public void uploadData(JSONObject json) {
        String token = (String) SPUtils.get(oContext, "token", "");
        JSONArray jsonArray = new JSONArray();
        jsonArray.put(json);
        try {
            String url = buildSubmitUrl(Variable.Server, "survey", jsonArray, token);

            OkHttpHelper okHttpHelper = OkHttpHelper.getmInstance();
            okHttpHelper.get(url, new SpotsCallBack<String>(oContext) {
                @Override
                public void onSuccess(Response response, String body) {
                    try {
                        JSONObject result = new JSONObject(body);
                        if (result.get("status").equals("0")) {
                            T.showToastShort(oContext, "感谢您参与问卷调查，祝您生活愉快！");
                        } else {
                            T.showToastShort(oContext, "网络发生异常，请检查您的网络设置！");
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

                // No handling here, so a failed request shows nothing beyond what SpotsCallBack
                // itself does.
                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds the GET URL by plain concatenation, so server must end with a slash. Only data is
     * URL-encoded, using the one-argument URLEncoder.encode and its platform default charset. t
     * and token are inserted as given.
     */
    public static String buildSubmitUrl(String server, String t, JSONArray data, String token) throws JSONException {

        String encodedData = URLEncoder.encode(data.toString());

        // "submitdata" appears as a bare parameter with no value, and d is fixed at 30.
        return server + "api/ips.php?submitdata&t=" + t + "&data=" + encodedData + "&d=30&token=" + token;
    }

    @Override
    protected void onEventComming(EventCenter center) {

    }

    @Override
    protected boolean isBindEventBusHere() {
        return false;
    }

    @Override
    protected View getLoadingTargetView() {
        return null;
    }

    @Override
    protected void onNetworkConnected(NetUtils.NetType type) {

    }

    @Override
    protected void onNetworkDisConnected() {

    }

    @Override
    protected boolean isApplyStatusBarTranslucency() {
        return false;
    }

    @Override
    protected boolean toggleOverridePendingTransition() {
        return false;
    }

    @Override
    protected TransitionMode getOverridePendingTransitionMode() {
        return null;
    }
}
