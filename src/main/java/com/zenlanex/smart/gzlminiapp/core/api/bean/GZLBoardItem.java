package com.zenlanex.smart.gzlminiapp.core.api.bean;

/** One entry of a mini app container's board (the menu sheet) or of its system menu row. */
public class GZLBoardItem {
}
