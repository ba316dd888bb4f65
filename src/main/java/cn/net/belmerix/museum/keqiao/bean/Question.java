package cn.net.belmerix.museum.keqiao.bean;

/**
 * One quiz question with its four options. rightIndex and errorIndex are 0 to 3 for A to D;
 * errorIndex stays -1 until a wrong option is chosen.
 */
public class Question {
	String title;
	String questionA;
	String questionB;
	String questionC;
	String questionD;
	int rightIndex;
	boolean answer = false;
	int errorIndex = -1;

	public Question(String title, String questionA, String questionB, String questionC, String questionD, int rightIndex) {
		this.title = title;
		this.questionA = questionA;
		this.questionB = questionB;
		this.questionC = questionC;
		this.questionD = questionD;
		this.rightIndex = rightIndex;
	}
	public String getTitle() {
		return title;
	}
	public String getQuestionA() {
		return questionA;
	}
	public String getQuestionB() {
		return questionB;
	}
	public String getQuestionC() {
		return questionC;
	}
	public String getQuestionD() {
		return questionD;
	}
	public int getRightIndex() {
		return rightIndex;
	}
	public boolean isAnswer() {
		return answer;
	}
	public void setAnswer(boolean answer) {
		this.answer = answer;
	}
	public int getErrorIndex() {
		return errorIndex;
	}
	public void setErrorIndex(int errorIndex) {
		this.errorIndex = errorIndex;
	}
}
