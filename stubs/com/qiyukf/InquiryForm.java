// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an inquiry form customer service
//   sends: title, tip and its fields.
package com.qiyukf;

import java.util.ArrayList;
import java.util.List;

public class InquiryForm {
    private final long id;
    private final String title;
    private final String tip;
    private final List<Field> fields = new ArrayList<>();

    public InquiryForm(long id, String title, String tip) {
        this.id = id;
        this.title = title;
        this.tip = tip;
    }

    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTip() {
        return tip;
    }

    public List<Field> getFields() {
        return fields;
    }

    /** One question: 1 text, 2 several lines, 3 number, 4 single choice, 5 several choices, 6 a choice by id,
     * 9 phone, 10 email. */
    public static class Field {
        private final long id;
        private final String name;
        private final int type;
        private final boolean required;
        private final List<Option> options = new ArrayList<>();

        public Field(long id, String name, int type, boolean required) {
            this.id = id;
            this.name = name;
            this.type = type;
            this.required = required;
        }

        public long getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public boolean isRequired() {
            return required;
        }

        public List<Option> getOptions() {
            return options;
        }
    }

    public static class Option {
        public final long id;
        public final String text;

        public Option(long id, String text) {
            this.id = id;
            this.text = text;
        }
    }
}
