package br.com.ralronex.portalarrecadacao.domain.vo;

public class SolicitacaoAlvaraVo {
}
