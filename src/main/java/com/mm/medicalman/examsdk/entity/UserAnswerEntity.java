/*
 * Records a user's answer to one question, keyed by question id, with a separate slot for each
 * answer kind: one option, several options, a true/false string, fill-in strings and free text.
 * Setters return this so calls can be chained. The String-returning getters turn a slot into text
 * and give "" when that slot is unset. equals and hashCode compare the id and all answer slots but
 * not questionType.
 */
package com.mm.medicalman.examsdk.entity;

import com.mm.medicalman.examsdk.QuestionType;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

public class UserAnswerEntity implements Serializable {

    private int mQId;
    private OptEntity otp;//答案为单选的时候的答案
    private List<OptEntity> otpEntities;//答案为多选的时候的选项
    private String isTrue;//答案为判断的时候的答案
    private List<String> fillVOptList;//答案为填空的时候的答案集
    private String inputAnswer;//答案为简答的时候的答案
    private QuestionType questionType;


    public String getInputAnswer() {
        return inputAnswer == null ? "" : inputAnswer;
    }

    public UserAnswerEntity setInputAnswer(String inputAnswer) {
        this.inputAnswer = inputAnswer;
        return this;
    }

    public boolean isTrue() {
        // Compares against the literal "true", so any other text, such as "false" or "TRUE", gives
        // false; the value must have been set first, because a null value throws
        // NullPointerException here, unlike isTrueString.
        return isTrue.equals("true");
    }

    public String isTrueString() {
        return isTrue == null ? "" : isTrue;
    }

    public UserAnswerEntity setTrue(String isTrue) {
        this.isTrue = isTrue;
        return this;
    }


    public List<OptEntity> getOtpEntities() {
        return otpEntities;
    }

    public String getOtpEntitiesString() {
        if (otpEntities == null) {
            return "";
        }
        // Joins the first letter of each chosen option with commas; the last-index check avoids a
        // trailing comma, e.g. options "A. x" and "C. y" give "A,C", and an empty list gives "".
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < otpEntities.size(); i++) {
            if (i == otpEntities.size() - 1) {
                stringBuilder.append(otpEntities.get(i).getOptChar());
            } else {
                stringBuilder.append(otpEntities.get(i).getOptChar()).append(",");
            }
        }
        return stringBuilder.toString();
    }

    public UserAnswerEntity setOtpEntities(List<OptEntity> otpEntities) {
        this.otpEntities = otpEntities;
        return this;
    }

    public OptEntity getOtp() {
        return otp;
    }

    public UserAnswerEntity setOtp(OptEntity otp) {
        this.otp = otp;
        return this;
    }

    public List<String> getFillVOptList() {
        return fillVOptList;
    }

    public String getFillVOptListString() {
        if (fillVOptList == null) {
            return "";
        }

        StringBuilder sb = new StringBuilder();
        // Same joining rule as getOtpEntitiesString but with whole strings, e.g. ["12", "mg"]
        // gives "12,mg"; a null element is appended as the text "null".
        for (int i = 0; i < fillVOptList.size(); i++) {
            if (i == fillVOptList.size() - 1) {
                sb.append(fillVOptList.get(i));
            } else {
                sb.append(fillVOptList.get(i)).append(",");
            }
        }
        return sb.toString();
    }

    public UserAnswerEntity setFillVOptList(List<String> fillVOptList) {
        this.fillVOptList = fillVOptList;
        return this;
    }

    @Override
    public String toString() {
        return "UserAnswerEntity{" +
                "mQId=" + mQId +
                ", otp=" + otp +
                ", otpEntities=" + otpEntities +
                ", isTrue=" + isTrue +
                ", fillVOptList=" + fillVOptList +
                ", inputAnswer='" + inputAnswer + '\'' +
                '}';
    }

    public int getQId() {
        return mQId;
    }

    public UserAnswerEntity setQId(int mQId) {
        this.mQId = mQId;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        UserAnswerEntity that = (UserAnswerEntity) o;
        // questionType is left out of both the comparison and the hash, so two answers that differ
        // only in type are equal; both methods use the same six fields, which keeps equal objects'
        // hashes equal.
        return mQId == that.mQId &&
                Objects.equals(isTrue, that.isTrue) &&
                Objects.equals(otp, that.otp) &&
                Objects.equals(otpEntities, that.otpEntities) &&
                Objects.equals(fillVOptList, that.fillVOptList) &&
                Objects.equals(inputAnswer, that.inputAnswer);
    }

    @Override
    public int hashCode() {
        return Objects.hash(mQId, otp, otpEntities, isTrue, fillVOptList, inputAnswer);
    }

    public QuestionType getQuestionType() {
        return questionType;
    }

    public UserAnswerEntity setQuestionType(QuestionType questionType) {
        this.questionType = questionType;
        return this;
    }

    public String getOtpString() {
        // Gives the letter of the single chosen option through getOptChar, or "" when no option is
        // set.
        return otp == null ? "" : otp.getOptChar();
    }

}
