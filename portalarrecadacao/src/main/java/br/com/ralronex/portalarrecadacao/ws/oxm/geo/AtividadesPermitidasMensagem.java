package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

import java.util.ArrayList;

/**
 * One entry of AtividadesPermitidas: the CNAE code and the restriction messages for it.
 */
public class AtividadesPermitidasMensagem
{

    private String cnae;
    /**
     * A list, so its toString wraps the messages in brackets, as in "[a, b]".
     */
    private ArrayList<String> mensagem;

    public String getCnae() {
        return cnae;
    }

    public void setCnae(String cnae) {
        this.cnae = cnae;
    }

    public ArrayList<String> getMensagem() {
        return mensagem;
    }

    public void setMensagem(ArrayList<String> mensagem) {
        this.mensagem = mensagem;
    }
}
