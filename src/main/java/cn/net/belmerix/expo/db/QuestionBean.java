/*
 * Data holder for one quiz row: the question text, reply, and four option strings reply1 to
 * reply4, all filled by DBSearch.getQuestionBeans.
 */
package cn.net.belmerix.expo.db;

/**
 * A row of table question: the question, its right answer and the options A to D.
 */
public class QuestionBean {
	private String question;
	/**
	 * reply and the four options are independent fields, and nothing here checks that reply
	 * matches any of them.
	 */
	private String reply;
	private String reply1;
	private String reply2;
	private String reply3;
	private String reply4;

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getReply1() {
		return reply1;
	}

	public void setReply1(String reply1) {
		this.reply1 = reply1;
	}

	public String getReply2() {
		return reply2;
	}

	public void setReply2(String reply2) {
		this.reply2 = reply2;
	}

	public String getReply3() {
		return reply3;
	}

	public void setReply3(String reply3) {
		this.reply3 = reply3;
	}

	public String getReply4() {
		return reply4;
	}

	public void setReply4(String reply4) {
		this.reply4 = reply4;
	}
}
