/*
 * Response wrapper holding one RespostaWSAtividade under configuracaoCnae. It is null until set
 * and is returned by reference.
 */
package br.com.ralronex.portalarrecadacao.ws.oxm.geo;

public class ConsultaAtividadeResposta {

    private RespostaWSAtividade configuracaoCnae;

    public ConsultaAtividadeResposta() {
        super();
    }

    public RespostaWSAtividade getConfiguracaoCnae() {
        return configuracaoCnae;
    }

    public void setConfiguracaoCnae(RespostaWSAtividade configuracaoCnae) {
        this.configuracaoCnae = configuracaoCnae;
    }

}
