package br.com.ralronex.portalarrecadacao.integration.dto.ws30;

/**
 * Address of a cadastro imobiliário as read by DaoConsultaEnderecoImobiliarioHibernate. Each row
 * is filled by column alias (cep, tipoLogradouro, logradouro, numero, bairro, complemento).
 */
public class ConsultaEnderecoImobiliario {

    private Long cep;

    /**
     * Read as the AISE street-type code and replaced by the RedeSim code by
     * CommandConsultaEnderecoImobiliario.
     */
    private Long tipoLogradouro;

    private String logradouro;

    private String numero;

    private String bairro;

    private String complemento;

    public Long getCep() {
        return cep;
    }

    public void setCep(Long cep) {
        this.cep = cep;
    }

    public Long getTipoLogradouro() {
        return tipoLogradouro;
    }

    public void setTipoLogradouro(Long tipoLogradouro) {
        this.tipoLogradouro = tipoLogradouro;
    }

    public String getLogradouro() {
        return logradouro;
    }

    public void setLogradouro(String logradouro) {
        this.logradouro = logradouro;
    }

    public String getNumero() {
        return numero;
    }

    public void setNumero(String numero) {
        this.numero = numero;
    }

    public String getBairro() {
        return bairro;
    }

    public void setBairro(String bairro) {
        this.bairro = bairro;
    }

    public void setComplemento(String complemento) {
        this.complemento = complemento;
    }
}
