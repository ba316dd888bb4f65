/*
 * Runs a multiple-choice quiz of up to ten random questions read from the local database. Setup
 * builds Question objects, each holding its four option texts and the index of the correct one.
 * initCheckbox draws the question at currentIndex and re-marks it if it was already answered.
 * checkBoxListener locks in the first tap on a question and counts mistakes in errorCount. onClick
 * moves between questions, reveals the question panel, resets all answers, or leaves the screen.
 * oQuestions, currentIndex, errorCount and answerBoxes are shared by all of these, and answerBoxes
 * and oQuestions must be filled before initCheckbox runs.
 */
package cn.net.belmerix.museum.keqiao.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import cn.net.belmerix.expo.db.DBSearch;
import cn.net.belmerix.expo.db.QuestionBean;
import cn.net.belmerix.expo.db.TranslateTool;
import cn.net.belmerix.museum.keqiao.R;
import cn.net.belmerix.museum.keqiao.bean.Question;
import cn.net.belmerix.ui.activity.BaseCompatActivity;
import cn.net.belmerix.util.eventbus.EventCenter;
import cn.net.belmerix.util.netstatus.NetUtils;

import com.plattysoft.leonids.ParticleSystem;

import java.util.ArrayList;
import java.util.List;

public class StartGame extends BaseCompatActivity {

    @Bind(R.id.total_subject)
    TextView oTotalSubject;
    @Bind(R.id.questions_view)
    RelativeLayout oQuestionsView;
    @Bind(R.id.current_subject)
    TextView oCurrentSubject;
    @Bind(R.id.error_number)
    TextView oErrorNumber;
    @Bind(R.id.subject_title)
    TextView oSubjectTitle;
    @Bind(R.id.subject_a)
    CheckBox oSubjectA;
    @Bind(R.id.subject_b)
    CheckBox oSubjectB;
    @Bind(R.id.subject_c)
    CheckBox oSubjectC;
    @Bind(R.id.subject_d)
    CheckBox oSubjectD;
    @Bind(R.id.start_game)
    ImageView oStartGame;
    @Bind(R.id.game_commit)
    ImageView oGameCommit;
    /**
     * Filled once during setup and indexed by currentIndex everywhere else. questions_back empties
     * it and drops it before the activity finishes.
     */
    List<Question> oQuestions = new ArrayList<>();
    /**
     * currentIndex is a position in oQuestions. errorCount is what oErrorNumber shows.
     */
    int currentIndex = 0;
    int currentRightIndex = 0;
    int errorCount = 0;
    /**
     * Holds options A to D in that order, so positions 0 to 3 line up with a question's rightIndex
     * and with clickIndex in the listener.
     */
    CheckBox answerBoxes[];

    /**
     * left starts emitting during setup. right is only created when start_game is clicked.
     */
    ParticleSystem left;
    ParticleSystem right;

    @Override
    protected void getBundleExtras(Bundle extras) {

    }

    @Override
    protected int getContentViewLayoutID() {
        return R.layout.activity_start_game;
    }

    @Override
    protected void initViewsAndEvents() {
        // At most 5 stars live at once, each for 10000 ms. Angle 0 sends them rightward from
        // top_left at speeds from 0 to 0.1, and acceleration at angle 90 pulls them downward. emit
        // asks for 8 per second, so the cap of 5 limits how many show.
        left = new ParticleSystem(this, 5, R.drawable.star, 10000);
        left.setSpeedModuleAndAngleRange(0f, 0.1f, 0, 0);
        left.setRotationSpeed(144);
        left.setAcceleration(0.000017F, 90);
        left.emit(findViewById(R.id.top_left), 8);
        // Built after the fields are bound and before initCheckbox, which loops over it.
        answerBoxes = new CheckBox[]{oSubjectA, oSubjectB, oSubjectC, oSubjectD};
        // random() with limit 10 picks a different set of at most ten rows on each visit.
        String sql = "SELECT distinct * FROM question order by random() limit 10";
        List<QuestionBean> questionBeans = new DBSearch(oContext).getQuestionBeans(sql);
        // With no rows, the start button is hidden and the empty state is shown. Listeners are not
        // attached and initCheckbox is skipped, so nothing calls get(0) on an empty list.
        if (questionBeans.isEmpty()) {
            oStartGame.setVisibility(View.INVISIBLE);
            toggleShowEmpty(true, "暂无题目~", null);
        } else {
            TranslateTool translateTool = new TranslateTool(oContext);
            int len = questionBeans.size();
            for (int i = 0; i < len; i++) {
                QuestionBean qb = questionBeans.get(i);
                // Every text is trimmed so that comparing the reply with each option ignores
                // surrounding whitespace.
                String question = translateTool.translate(qb.getQuestion()).trim();
                String reply = translateTool.translate(qb.getReply()).trim();
                String answerA = translateTool.translate(qb.getReply1()).trim();
                String answerB = translateTool.translate(qb.getReply2()).trim();
                String answerC = translateTool.translate(qb.getReply3()).trim();
                String answerD = translateTool.translate(qb.getReply4()).trim();
                // The first option equal to the reply wins, and D is the fallback when none match.
                // For example, if the reply equals answerB the index is 1; if the reply matches no
                // option, the index is 3.
                int rightIndex = 0;
                if (reply.equals(answerA)) {
                    rightIndex = 0;
                } else if (reply.equals(answerB)) {
                    rightIndex = 1;
                } else if (reply.equals(answerC)) {
                    rightIndex = 2;
                } else {
                    rightIndex = 3;
                }
                Question q = new Question(question, answerA, answerB, answerC, answerD, rightIndex);
                oQuestions.add(q);
            }
            oSubjectA.setOnClickListener(checkBoxListener);
            oSubjectB.setOnClickListener(checkBoxListener);
            oSubjectC.setOnClickListener(checkBoxListener);
            oSubjectD.setOnClickListener(checkBoxListener);
            // Shows the count in Chinese, so ten questions give "共10题".
            oTotalSubject.setText("共" + oQuestions.size() + "题");
            // Draws question 0, since currentIndex starts at 0.
            initCheckbox();
        }
    }

    @Override
    protected void onEventComming(EventCenter eventCenter) {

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
        return true;
    }

    @Override
    protected boolean isBindEventBusHere() {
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

    @OnClick({R.id.preview, R.id.questions_back, R.id.next, R.id.start_game, R.id.game_commit})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.preview://上一题
                // Moves back only from an index above 0. Either way the commit button is hidden,
                // because it is shown only after "next" is pressed on the last question.
                if (currentIndex > 0) {
                    currentIndex--;
                    initCheckbox();
                } else {
                    showToast("已经是第一题~");
                }
                oGameCommit.setVisibility(View.INVISIBLE);
                break;
            case R.id.questions_back:
                answerBoxes = null;
                oQuestions.clear();
                oQuestions = null;
                finish();
                break;
            case R.id.next://下一题
                // The last index is size-1. With 10 questions and currentIndex 9, 9 < 9 fails, so
                // the commit button appears instead of advancing.
                if (currentIndex < oQuestions.size() - 1) {
                    currentIndex++;
                    initCheckbox();
                } else {
                    oGameCommit.setVisibility(View.VISIBLE);
                    showToast("已经是最后一题~");
                }
                break;
            case R.id.start_game://开始考试
                // Reveals the question panel, hides the start button, and starts a second emitter
                // at top_right aimed at angle 180, so its stars drift leftward, mirroring left.
                oQuestionsView.setVisibility(View.VISIBLE);
                oStartGame.setVisibility(View.INVISIBLE);
                right = new ParticleSystem(this, 5, R.drawable.star, 10000);
                right.setSpeedModuleAndAngleRange(0f, 0.1f, 180, 180);
                right.setRotationSpeed(144);
                right.setAcceleration(0.000017F, 90);
                right.emit(findViewById(R.id.top_right), 8);
                break;
            case R.id.game_commit:
                // Marks every question unanswered with errorIndex -1, then sets the index and
                // error count back to 0. It redraws question 0 and hides the commit button again.
                // These steps run on each pass of the loop, and question 0 is reset on the first
                // pass, so every redraw already shows it unanswered.
                int len = oQuestions.size();
                for (int i = 0; i < len; i++) {
                    Question q = oQuestions.get(i);
                    q.setAnswer(false);
                    q.setErrorIndex(-1);
                    currentIndex = 0;
                    errorCount = 0;
                    initCheckbox();
                    oGameCommit.setVisibility(View.INVISIBLE);
                }
                break;
            default:
                break;
        }
    }

    /**
     * 初始化第currentIndex个题目
     */
    private void initCheckbox() {
        // Numbers are shown 1-based, so currentIndex 0 shows "第 1 题". The error count is refreshed
        // on every redraw.
        oCurrentSubject.setText("第 " + (currentIndex + 1) + " 题");
        oErrorNumber.setText(errorCount + "");
        Question q = oQuestions.get(currentIndex);
        oSubjectTitle.setText(q.getTitle());
        oSubjectA.setText(q.getQuestionA());
        oSubjectB.setText(q.getQuestionB());
        oSubjectC.setText(q.getQuestionC());
        oSubjectD.setText(q.getQuestionD());

        // All four icons go back to the default first so that marks from the previously shown
        // question do not carry over.
        int len = answerBoxes.length;
        for (int i = 0; i < len; i++) {
            //初始图片
            answerBoxes[i].setButtonDrawable(R.mipmap.cb_default);
        }
        // An errorIndex of -1 on an answered question means the tap was correct. The wrong choice
        // is marked before the right one, and the toast appears each time an answered question is
        // shown.
        if (q.isAnswer()) {
            //已回答过的题目展示答题结果
            if (q.getErrorIndex() != -1) {
                //回答错误的题目 展示 错误的答案
                int errorIndex = q.getErrorIndex();
                answerBoxes[errorIndex].setButtonDrawable(R.mipmap.cb_error);
            }
            //正确序号
            int rightIndex = q.getRightIndex();
            answerBoxes[rightIndex].setButtonDrawable(R.mipmap.cb_right);
            showToast("此题已经答过了~");
        }

    }

    /**
     * Only the first tap on a question counts. It marks the question answered, shows the correct
     * option, and, if a different option was tapped, records it and adds one to errorCount. For
     * example, with rightIndex 2, tapping B gives clickIndex 1, sets errorIndex to 1, and colours
     * B as an error and C as right.
     */
    View.OnClickListener checkBoxListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Question q = oQuestions.get(currentIndex);
            //正确序号
            int rightIndex = q.getRightIndex();
            //用户点击的序号
            int clickIndex = -1;
            // An answered question ignores further taps, so errorCount rises at most once per
            // question until game_commit resets it.
            if (q.isAnswer()) {
                //如果这个题目回答过了则不响应
                showToast("此题已经答过了~");
            } else {
                switch (v.getId()) {
                    case R.id.subject_a:
                        clickIndex = 0;
                        break;
                    case R.id.subject_b:
                        clickIndex = 1;
                        break;
                    case R.id.subject_c:
                        clickIndex = 2;
                        break;
                    case R.id.subject_d:
                        clickIndex = 3;
                        break;
                    default:
                        break;
                }
                // clickIndex stays -1 only for an id outside the four options. That case is still
                // marked answered but is not counted as an error.
                q.setAnswer(true);
                //显示对的
                answerBoxes[rightIndex].setButtonDrawable(R.mipmap.cb_right);
                //选择的不是对的即选择错误
                if (!(clickIndex == rightIndex || clickIndex == -1)) {
                    q.setErrorIndex(clickIndex);
                    errorCount++;
                    oErrorNumber.setText(errorCount + "");
                    //显示错误的
                    answerBoxes[clickIndex].setButtonDrawable(R.mipmap.cb_error);
                }
            }
        }
    };
}
