package com.mm.medicalman.entity;

import com.google.gson.annotations.SerializedName;
import com.mm.medicalman.ui.activity.test.OptionItem;

import java.util.ArrayList;
import java.util.List;

public class QuestionEntity {

    private String tid;
    private String type;
    private String title;
    private String imgpath;
    private String analysis;
    @SerializedName("true")
    private String rightAnswer;
    private List<ChildBean> child;
    private String optiona;
    private String optionb;
    private String optionc;
    private String optiond;
    private String optione;
    private String optionf;
    private String optiong;
    private String optionh;
    private String optioni;

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImgpath() {
        return imgpath;
    }

    public void setImgpath(String imgpath) {
        this.imgpath = imgpath;
    }

    public String getAnalysis() {
        return analysis;
    }

    public void setAnalysis(String analysis) {
        this.analysis = analysis;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public void setOptiona(String optiona) {
        this.optiona = optiona;
    }

    public void setOptionb(String optionb) {
        this.optionb = optionb;
    }

    public void setOptionc(String optionc) {
        this.optionc = optionc;
    }

    public void setOptiond(String optiond) {
        this.optiond = optiond;
    }

    public void setOptione(String optione) {
        this.optione = optione;
    }

    public void setOptionf(String optionf) {
        this.optionf = optionf;
    }

    public void setOptiong(String optiong) {
        this.optiong = optiong;
    }

    public void setOptionh(String optionh) {
        this.optionh = optionh;
    }

    public void setOptioni(String optioni) {
        this.optioni = optioni;
    }

    /**
     * The right answer is the JSON key "true"; getRightAnswer and setRightAnswer read and write it
     * under the name the adapters use.
     */
    public String getRightAnswer() {
        return rightAnswer;
    }

    public void setRightAnswer(String rightAnswer) {
        this.rightAnswer = rightAnswer;
    }

    /**
     * Builds one item per option text, in order from optiona, stopping at the first empty option so
     * that an item's index matches its letter (0 = A). disabled marks a question already answered,
     * and answers holds the chosen option indexes shown as checked.
     */
    public List<OptionItem> getOptions(boolean disabled, List<String> answers) {
        return optionItems(disabled, answers, optiona, optionb, optionc, optiond, optione, optionf, optiong, optionh, optioni);
    }

    private static List<OptionItem> optionItems(boolean disabled, List<String> answers, String... texts) {
        List<OptionItem> items = new ArrayList<>();
        for (String text : texts) {
            if (text == null || text.length() == 0) {
                break;
            }
            OptionItem item = new OptionItem();
            item.text = text;
            item.disabled = disabled;
            item.answers = answers;
            items.add(item);
        }
        return items;
    }

    public static class ChildBean {

        private String tid;
        private String type;
        private String title;
        private String analysis;
        @SerializedName("true")
        private String rightAnswer;
        private String optiona;
        private String optionb;
        private String optionc;
        private String optiond;
        private String optione;
        private String optionf;
        private String optiong;
        private String optionh;
        private String optioni;

        public String getTid() {
            return tid;
        }

        public String getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getAnalysis() {
            return analysis;
        }

        public String getRightAnswer() {
            return rightAnswer;
        }

        /**
         * Builds one item per option text, in order from optiona, stopping at the first empty option so
         * that an item's index matches its letter (0 = A). disabled marks a question already answered,
         * and answers holds the chosen option indexes shown as checked.
         */
        public List<OptionItem> getOptions(boolean disabled, List<String> answers) {
            return optionItems(disabled, answers, optiona, optionb, optionc, optiond, optione, optionf, optiong, optionh, optioni);
        }
    }
}
