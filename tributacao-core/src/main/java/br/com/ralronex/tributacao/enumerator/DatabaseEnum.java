/*
 * Lists the database kinds, each with a one-letter code and a display name, with a
 * case-insensitive lookup by code and a fixed list of types that can be chosen.
 */
package br.com.ralronex.tributacao.enumerator;

import java.util.ArrayList;
import java.util.List;

public enum DatabaseEnum {

    FIREBIRD("F", "Firebird"),
    ORACLE("O", "Oracle"),
    SQLSERVER("S", "SqlServer"),
    POSTGRESSQL("P", "PostGresSql"),
    H2("H", "H2");

    private final String value;
    private final String name;

    private DatabaseEnum(String value, String name) {
        this.value = value;
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }

    /**
     * Compares against the code, not the name: "o" returns ORACLE, while "Oracle" or null return
     * null.
     */
    public static DatabaseEnum fromString(String value) {
        if (value != null) {
            for (DatabaseEnum database : DatabaseEnum.values()) {
                if (value.equalsIgnoreCase(database.value)) {
                    return database;
                }
            }
        }

        return null;
    }

    /**
     * Builds a new mutable list on each call, in the order Oracle, PostgreSQL, SQL Server, H2;
     * FIREBIRD still resolves through fromString but is not in this list.
     */
    public static List<DatabaseEnum> allowedTypes() {
        List<DatabaseEnum> types = new ArrayList<>();
        types.add(ORACLE);
        types.add(POSTGRESSQL);
        types.add(SQLSERVER);
        types.add(H2);
        return types;
    }

}
