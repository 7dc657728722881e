/*
 * Holds the parameters of a report print request as a Jackson-mapped bean, with each JSON key
 * spelled in capitalized form and written in a fixed order. Callers either fill it through the
 * plain setters, which Jackson also uses on read, or chain the with-methods, which set the same
 * field and return this same instance. Keys that match no declared property are not dropped. On
 * read they go into a side map, and on write they come back out as ordinary top-level keys, so a
 * read-then-write round trip keeps them.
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
 * Properties left null are omitted from the output, and since every field is a wrapper or
 * reference type, any value never set simply does not appear.
 */
@JsonInclude(JsonInclude.Include.NON_NULL)
@JsonPropertyOrder({
        "ClassName",
        "Destino",
        "Filtro",
        "ListParametros",
        "Modulo",
        "Relatorio",
        "TipoRelatorio",
        "ToTable",
        "SequenciaTipoEmissao",
        "ListVariaveisAmbienteTela",
        "SubReports"
})
public class ImprimeRelatorioDto {

    // Each field and its accessors carry the same explicit name because Jackson would otherwise
    // derive a lower-cased name such as className from the getter, and the capitalized key would
    // not bind.
    @JsonProperty("ClassName")
    private String ClassName;
    @JsonProperty("Destino")
    private String Destino;
    @JsonProperty("Filtro")
    private String Filtro;
    @JsonProperty("ListParametros")
    private String ListParametros;
    @JsonProperty("Modulo")
    private String Modulo;
    // Integer wrapper so that a missing number stays null instead of defaulting to zero.
    @JsonProperty("Relatorio")
    private Integer Relatorio;
    @JsonProperty("TipoRelatorio")
    private Integer TipoRelatorio;
    // Boolean wrapper rather than a primitive, so an absent value stays null and is omitted
    // instead of being written as false.
    @JsonProperty("ToTable")
    private Boolean ToTable;
    @JsonProperty("SequenciaTipoEmissao")
    private Integer SequenciaTipoEmissao;
    @JsonProperty("ListVariaveisAmbienteTela")
    private String ListVariaveisAmbienteTela;
    @JsonProperty("SubReports")
    private SubReports SubReports;
    // Catch-all for JSON keys not declared above; it starts empty, so an instance with no extras
    // writes only its declared properties.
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

    // Fluent variant of the setter: it changes this object and returns it, so chained calls build
    // one instance rather than copies.
    public ImprimeRelatorioDto withClassName(String ClassName) {
        this.ClassName = ClassName;
        return this;
    }

    @JsonProperty("Destino")
    public String getDestino() {
        return Destino;
    }

    @JsonProperty("Destino")
    public void setDestino(String Destino) {
        this.Destino = Destino;
    }

    public ImprimeRelatorioDto withDestino(String Destino) {
        this.Destino = Destino;
        return this;
    }

    @JsonProperty("Filtro")
    public String getFiltro() {
        return Filtro;
    }

    @JsonProperty("Filtro")
    public void setFiltro(String Filtro) {
        this.Filtro = Filtro;
    }

    public ImprimeRelatorioDto withFiltro(String Filtro) {
        this.Filtro = Filtro;
        return this;
    }

    @JsonProperty("ListParametros")
    public String getListParametros() {
        return ListParametros;
    }

    @JsonProperty("ListParametros")
    public void setListParametros(String ListParametros) {
        this.ListParametros = ListParametros;
    }

    public ImprimeRelatorioDto withListParametros(String ListParametros) {
        this.ListParametros = ListParametros;
        return this;
    }

    @JsonProperty("Modulo")
    public String getModulo() {
        return Modulo;
    }

    @JsonProperty("Modulo")
    public void setModulo(String Modulo) {
        this.Modulo = Modulo;
    }

    public ImprimeRelatorioDto withModulo(String Modulo) {
        this.Modulo = Modulo;
        return this;
    }

    @JsonProperty("Relatorio")
    public Integer getRelatorio() {
        return Relatorio;
    }

    @JsonProperty("Relatorio")
    public void setRelatorio(Integer Relatorio) {
        this.Relatorio = Relatorio;
    }

    public ImprimeRelatorioDto withRelatorio(Integer Relatorio) {
        this.Relatorio = Relatorio;
        return this;
    }

    @JsonProperty("TipoRelatorio")
    public Integer getTipoRelatorio() {
        return TipoRelatorio;
    }

    @JsonProperty("TipoRelatorio")
    public void setTipoRelatorio(Integer TipoRelatorio) {
        this.TipoRelatorio = TipoRelatorio;
    }

    public ImprimeRelatorioDto withTipoRelatorio(Integer TipoRelatorio) {
        this.TipoRelatorio = TipoRelatorio;
        return this;
    }

    @JsonProperty("ToTable")
    public Boolean getToTable() {
        return ToTable;
    }

    @JsonProperty("ToTable")
    public void setToTable(Boolean ToTable) {
        this.ToTable = ToTable;
    }

    public ImprimeRelatorioDto withToTable(Boolean ToTable) {
        this.ToTable = ToTable;
        return this;
    }

    @JsonProperty("SequenciaTipoEmissao")
    public Integer getSequenciaTipoEmissao() {
        return SequenciaTipoEmissao;
    }

    @JsonProperty("SequenciaTipoEmissao")
    public void setSequenciaTipoEmissao(Integer SequenciaTipoEmissao) {
        this.SequenciaTipoEmissao = SequenciaTipoEmissao;
    }

    public ImprimeRelatorioDto withSequenciaTipoEmissao(Integer SequenciaTipoEmissao) {
        this.SequenciaTipoEmissao = SequenciaTipoEmissao;
        return this;
    }

    @JsonProperty("ListVariaveisAmbienteTela")
    public String getListVariaveisAmbienteTela() {
        return ListVariaveisAmbienteTela;
    }

    @JsonProperty("ListVariaveisAmbienteTela")
    public void setListVariaveisAmbienteTela(String ListVariaveisAmbienteTela) {
        this.ListVariaveisAmbienteTela = ListVariaveisAmbienteTela;
    }

    public ImprimeRelatorioDto withListVariaveisAmbienteTela(String ListVariaveisAmbienteTela) {
        this.ListVariaveisAmbienteTela = ListVariaveisAmbienteTela;
        return this;
    }

    @JsonProperty("SubReports")
    public SubReports getSubReports() {
        return SubReports;
    }

    @JsonProperty("SubReports")
    public void setSubReports(SubReports SubReports) {
        this.SubReports = SubReports;
    }

    public ImprimeRelatorioDto withSubReports(SubReports SubReports) {
        this.SubReports = SubReports;
        return this;
    }

    @Override
    public String toString() {
        // Builds the text by reflection over every field, the extras map included, so newly added
        // fields show up without editing this method.
        return ToStringBuilder.reflectionToString(this);
    }

    // Returns the live map itself, not a copy, so changes made through it alter what is
    // serialized; on write Jackson flattens each entry into a top-level key.
    @JsonAnyGetter
    public Map<String, Object> getAdditionalProperties() {
        return this.additionalProperties;
    }

    @JsonAnySetter
    public void setAdditionalProperty(String name, Object value) {
        // Called by Jackson for each unrecognized key on read; a repeated name replaces the
        // earlier value, since the map keeps one entry per key.
        this.additionalProperties.put(name, value);
    }

    // Same insertion as the any-setter, returning this for chaining.
    public ImprimeRelatorioDto withAdditionalProperty(String name, Object value) {
        this.additionalProperties.put(name, value);
        return this;
    }

}
