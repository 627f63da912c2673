package com.belnovia.belnovia.common.textualdescription.model;

/**
 * Request body of getTextualDescription: which text to fetch.
 */
public class TextualDescriptionForm {

    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
