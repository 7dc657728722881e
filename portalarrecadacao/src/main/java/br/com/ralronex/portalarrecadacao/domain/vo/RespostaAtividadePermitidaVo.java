/*
 * Serializable pairing of an AtividadesPermitidasResposta with a list of Atividade entries. Both
 * fields start null, and the list is stored and returned as the same reference the caller passed
 * in.
 */
package br.com.ralronex.portalarrecadacao.domain.vo;

import br.com.ralronex.portalarrecadacao.ws.oxm.geo.AtividadesPermitidasResposta;
import br.com.ralronex.tributacao.interfaces.Atividade;

import java.io.Serializable;
import java.util.List;

public class RespostaAtividadePermitidaVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private AtividadesPermitidasResposta resposta;
    private List<Atividade> atividadesComRestricoes;

    public AtividadesPermitidasResposta getResposta() {
        return resposta;
    }

    public void setResposta(AtividadesPermitidasResposta resposta) {
        this.resposta = resposta;
    }

    public List<Atividade> getAtividadesComRestricoes() {
        return atividadesComRestricoes;
    }

    public void setAtividadesComRestricoes(List<Atividade> atividadesComRestricoes) {
        this.atividadesComRestricoes = atividadesComRestricoes;
    }
}
