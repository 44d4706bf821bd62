/*
 * Two sort directions, each carrying its name spelled as the SQL sort keyword.
 */
package com.pelbera.core.DB.Database.type;

public enum SortType {
    ASC("ASC"),                    // 오름차순
    DESC("DESC");                  // 내림차순

    private String path;

    SortType(String path) { this.path = path; }
    public String getPath () { return path; }
}
