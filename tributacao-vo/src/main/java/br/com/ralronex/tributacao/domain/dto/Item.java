/*
 * Describes one entry naming a sub-report as a Jackson bean: a class name, an SQL filter text, the
 * sub-report name and a table name, all strings under capitalized JSON keys. It follows the same
 * pattern as ImprimeRelatorioDto. Jackson uses the setters, the with-methods mutate and return
 * this instance, and a side map keeps unknown keys across a read-write round trip.
 */
package br.com.ralronex.tributacao.domain.dto;

import com.fasterxml.jackson.annotation.JsonAnyGetter;
import com.fasterxml.jackson.annotation.JsonAnySetter;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;

import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * Null strings are left out of the output, so a partly filled entry serializes only the keys that
 * were set.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ClassName",
        "SqlFiltro",
        "SubReportName",
        "TableName"
})
public class Item {

    // Explicit names on fields and accessors keep the capitalized keys; default bean naming would
    // produce lower-case ones.
    @JsonProperty("ClassName")
    private String ClassName;
    @JsonProperty("SqlFiltro")
    private String SqlFiltro;
    @JsonProperty("SubReportName")
    private String SubReportName;
    @JsonProperty("TableName")
    private String TableName;
    // Holds unrecognized keys met on read; it starts empty and is written back flat by the
    // any-getter.
    @JsonIgnore
    private Map<String, Object> additionalProperties = new HashMap<>();

    @JsonProperty("ClassName")
    public String getClassName() {
        return ClassName;
    }

    @JsonProperty("ClassName")
    public void setClassName(String ClassName) {
        this.ClassName = ClassName;
    }

    // Mutates this instance and returns it, so chained calls fill one object.
    public Item withClassName(String ClassName) {
        this.ClassName = ClassName;
        return this;
    }

    @JsonProperty("SqlFiltro")
    public String getSqlFiltro() {
        return SqlFiltro;
    }

    @JsonProperty("SqlFiltro")
    public void setSqlFiltro(String SqlFiltro) {
        this.SqlFiltro = SqlFiltro;
    }

    public Item withSqlFiltro(String SqlFiltro) {
        this.SqlFiltro = SqlFiltro;
        return this;
    }

    @JsonProperty("SubReportName")
    public String getSubReportName() {
        return SubReportName;
    }

    @JsonProperty("SubReportName")
    public void setSubReportName(String SubReportName) {
        this.SubReportName = SubReportName;
    }

    public Item withSubReportName(String SubReportName) {
        this.SubReportName = SubReportName;
        return this;
    }

    @JsonProperty("TableName")
    public String getTableName() {
        return TableName;
    }

    @JsonProperty("TableName")
    public void setTableName(String TableName) {
        this.TableName = TableName;
    }

    public Item withTableName(String TableName) {
        this.TableName = TableName;
        return this;
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this);
    }

    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        // Live map, not a copy: edits through it change what is serialized.
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // One entry per name; a repeated key overwrites the previous value.
        this.additionalProperties.put(name, value);
    }

    public Item withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
