package br.com.ralronex.portalarrecadacao.ws.oxm;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonPropertyOrder;
import com.fasterxml.jackson.annotation.JsonRootName;

import java.math.BigDecimal;

/**
 * Keys are written in this fixed order. Each field, getter and setter carries the same capitalized
 * name, so renaming one annotation alone would split it into two JSON properties. The root name
 * "Parcelas" is used only when the mapper wraps root values, and it is also the name of a property
 * here.
 */
@JsonPropertyOrder({
"CadastroGeral",
"ClassName",
"DescricaoGuia",
"Entidade",
"Exercicio",
"GuiaRecolhimento",
"Marcado",
"Nome",
"Parcelas",
"Pessoa",
"SubDivida",
"TipoCadastro",
"Valor"
})
@JsonRootName("Parcelas")
public class DebitoCarne {

// Every field is a wrapper type, so a key missing from the JSON stays null rather than becoming 0
// or false.
@JsonProperty("CadastroGeral")
private Integer CadastroGeral;
@JsonProperty("ClassName")
private String ClassName;
@JsonProperty("DescricaoGuia")
private String DescricaoGuia;
@JsonProperty("Entidade")
private Integer Entidade;
@JsonProperty("Exercicio")
private Integer Exercicio;
@JsonProperty("GuiaRecolhimento")
private Integer GuiaRecolhimento;
// When this is null, unboxing it to boolean throws NullPointerException.
@JsonProperty("Marcado")
private Boolean Marcado;
@JsonProperty("Nome")
private String Nome;
// The field has the same name as its type. In an expression inside this class, the simple name
// Parcelas means the field, so a static member of the type cannot be reached as Parcelas.x here.
@JsonProperty("Parcelas")
private Parcelas Parcelas;
@JsonProperty("Pessoa")
private Integer Pessoa;
@JsonProperty("SubDivida")
private Integer SubDivida;
@JsonProperty("TipoCadastro")
private Integer TipoCadastro;
// BigDecimal keeps amounts exact: 0.10 plus 0.20 gives exactly 0.30, while the Double amounts in
// the Envio classes give 0.30000000000000004.
@JsonProperty("Valor")
private BigDecimal Valor;

/**
* 
* @return
* The CadastroGeral
*/
@JsonProperty("CadastroGeral")
public Integer getCadastroGeral() {
return CadastroGeral;
}

/**
* 
* @param CadastroGeral
* The CadastroGeral
*/
@JsonProperty("CadastroGeral")
public void setCadastroGeral(Integer CadastroGeral) {
this.CadastroGeral = CadastroGeral;
}

/**
* 
* @return
* The ClassName
*/
@JsonProperty("ClassName")
public String getClassName() {
return ClassName;
}

/**
* 
* @param ClassName
* The ClassName
*/
@JsonProperty("ClassName")
public void setClassName(String ClassName) {
this.ClassName = ClassName;
}

/**
* 
* @return
* The DescricaoGuia
*/
@JsonProperty("DescricaoGuia")
public String getDescricaoGuia() {
return DescricaoGuia;
}

/**
* 
* @param DescricaoGuia
* The DescricaoGuia
*/
@JsonProperty("DescricaoGuia")
public void setDescricaoGuia(String DescricaoGuia) {
this.DescricaoGuia = DescricaoGuia;
}

/**
* 
* @return
* The Entidade
*/
@JsonProperty("Entidade")
public Integer getEntidade() {
return Entidade;
}

/**
* 
* @param Entidade
* The Entidade
*/
@JsonProperty("Entidade")
public void setEntidade(Integer Entidade) {
this.Entidade = Entidade;
}

/**
* 
* @return
* The Exercicio
*/
@JsonProperty("Exercicio")
public Integer getExercicio() {
return Exercicio;
}

/**
* 
* @param Exercicio
* The Exercicio
*/
@JsonProperty("Exercicio")
public void setExercicio(Integer Exercicio) {
this.Exercicio = Exercicio;
}

/**
* 
* @return
* The GuiaRecolhimento
*/
@JsonProperty("GuiaRecolhimento")
public Integer getGuiaRecolhimento() {
return GuiaRecolhimento;
}

/**
* 
* @param GuiaRecolhimento
* The GuiaRecolhimento
*/
@JsonProperty("GuiaRecolhimento")
public void setGuiaRecolhimento(Integer GuiaRecolhimento) {
this.GuiaRecolhimento = GuiaRecolhimento;
}

/**
* 
* @return
* The Marcado
*/
@JsonProperty("Marcado")
public Boolean getMarcado() {
return Marcado;
}

/**
* 
* @param Marcado
* The Marcado
*/
@JsonProperty("Marcado")
public void setMarcado(Boolean Marcado) {
this.Marcado = Marcado;
}

/**
* 
* @return
* The Nome
*/
@JsonProperty("Nome")
public String getNome() {
return Nome;
}

/**
* 
* @param Nome
* The Nome
*/
@JsonProperty("Nome")
public void setNome(String Nome) {
this.Nome = Nome;
}

/**
* 
* @return
* The Parcelas
*/
@JsonProperty("Parcelas")
public Parcelas getParcelas() {
return Parcelas;
}

/**
* 
* @param Parcelas
* The Parcelas
*/
@JsonProperty("Parcelas")
public void setParcelas(Parcelas Parcelas) {
this.Parcelas = Parcelas;
}

/**
* 
* @return
* The Pessoa
*/
@JsonProperty("Pessoa")
public Integer getPessoa() {
return Pessoa;
}

/**
* 
* @param Pessoa
* The Pessoa
*/
@JsonProperty("Pessoa")
public void setPessoa(Integer Pessoa) {
this.Pessoa = Pessoa;
}

/**
* 
* @return
* The SubDivida
*/
@JsonProperty("SubDivida")
public Integer getSubDivida() {
return SubDivida;
}

/**
* 
* @param SubDivida
* The SubDivida
*/
@JsonProperty("SubDivida")
public void setSubDivida(Integer SubDivida) {
this.SubDivida = SubDivida;
}

/**
* 
* @return
* The TipoCadastro
*/
@JsonProperty("TipoCadastro")
public Integer getTipoCadastro() {
return TipoCadastro;
}

/**
* 
* @param TipoCadastro
* The TipoCadastro
*/
@JsonProperty("TipoCadastro")
public void setTipoCadastro(Integer TipoCadastro) {
this.TipoCadastro = TipoCadastro;
}

/**
* 
* @return
* The Valor
*/
@JsonProperty("Valor")
public BigDecimal getValor() {
return Valor;
}

/**
* 
* @param Valor
* The Valor
*/
@JsonProperty("Valor")
public void setValor(BigDecimal Valor) {
this.Valor = Valor;
}

}
