/*
 * Parcelable record of a challenge result, so it can be put in an Intent or Bundle. writeToParcel
 * writes five values and CREATOR reads them back in the same order: word, excel, excelnum,
 * wordnum, fs. A Parcel carries no field names and is read by position, so both sides must change
 * together.
 */
package com.welvozo.speed.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class ChallengeBean implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when it rebuilds instances, so
     * renaming it breaks unmarshalling.
     */
    public static final Creator<ChallengeBean> CREATOR = new Creator<ChallengeBean>() {
        @Override
        public ChallengeBean createFromParcel(Parcel source) {
            // Reads must follow the write order. If excelnum and wordnum were swapped here, both
            // are ints, so 5 and 9 would come back as 9 and 5 with no error.
            ChallengeBean bean = new ChallengeBean();
            bean.setWord(source.readString());
            bean.setExcel(source.readString());
            bean.setExcelnum(source.readInt());
            bean.setWordnum(source.readInt());
            bean.setFs(source.readInt());
            return bean;
        }

        @Override
        public ChallengeBean[] newArray(int size) {
            // The framework calls this when it needs a typed array of this class.
            return new ChallengeBean[size];
        }
    };

    @Override
    public String toString() {
        return "ChallengeBean{" +
                "word='" + word + '\'' +
                ", excel='" + excel + '\'' +
                ", excelnum=" + excelnum +
                ", wordnum=" + wordnum +
                ", fs=" + fs +
                '}';
    }

    private String word;
    private String excel;
    private int excelnum;
    private int wordnum;
    private int fs;


    public int getExcelnum() {
        return excelnum;
    }

    public void setExcelnum(int excelnum) {
        this.excelnum = excelnum;
    }

    public int getWordnum() {
        return wordnum;
    }

    public void setWordnum(int wordnum) {
        this.wordnum = wordnum;
    }

    public int getFs() {
        return fs;
    }

    public void setFs(int fs) {
        this.fs = fs;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public String getExcel() {
        return excel;
    }

    public void setExcel(String excel) {
        this.excel = excel;
    }
    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeString and readString carry null, so a null word or excel round-trips as null.
        dest.writeString(word);
        dest.writeString(excel);
        dest.writeInt(excelnum);
        dest.writeInt(wordnum);
        dest.writeInt(fs);
    }
}
