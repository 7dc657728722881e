package br.com.ralronex.portalarrecadacao.common;

public class CommonGeraNumeroDocumento {
}
