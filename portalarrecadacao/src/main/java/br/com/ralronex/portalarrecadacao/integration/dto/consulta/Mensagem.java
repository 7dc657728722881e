/*
 * Pairs a control block with the response data of a prior consultation. It offers both an empty
 * constructor and one that sets both parts at once.
 */
package br.com.ralronex.portalarrecadacao.integration.dto.consulta;

public class Mensagem {

    private Controle controle;
    private DadosRespostaConsultaPrevia dados_resposta_consulta_previa;

    /**
     * Lets a mapper create an empty instance and fill it later through the setters.
     */
    public Mensagem() {

    }

    public Mensagem(Controle controle, DadosRespostaConsultaPrevia dados_resposta_consulta_previa) {

        this.controle = controle;
        this.dados_resposta_consulta_previa = dados_resposta_consulta_previa;
    }

    public Controle getControle() {
        return controle;
    }

    public void setControle(Controle controle) {
        this.controle = controle;
    }

    /**
     * The accessor name differs from the snake_case field, so bean-based mapping sees the property
     * dadosRespostaConsultaPrevia, while field-based mapping sees dados_resposta_consulta_previa.
     */
    public DadosRespostaConsultaPrevia getDadosRespostaConsultaPrevia() {
        return dados_resposta_consulta_previa;
    }

    public void setDadosRespostaConsultaPrevia(DadosRespostaConsultaPrevia dados_resposta_consulta_previa) {
        this.dados_resposta_consulta_previa = dados_resposta_consulta_previa;
    }

}
