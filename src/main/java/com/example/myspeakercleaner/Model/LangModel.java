/*
 * Holds one entry made of an int imgPath, a name string and a language code, all set in the
 * constructor and read through getters.
 */
package com.example.myspeakercleaner.Model;

public class LangModel {

    int imgPath;
    String imgName;
    private String langCode;

    public String getLangCode() {
        return langCode;
    }

    public int getImgPath() {
        return imgPath;
    }

    public String getImgName() {
        return imgName;
    }

    public LangModel(int imgPath, String imgName , String langCode){
        this.imgPath = imgPath;
        this.imgName = imgName;
        this.langCode = langCode;
    }
}
