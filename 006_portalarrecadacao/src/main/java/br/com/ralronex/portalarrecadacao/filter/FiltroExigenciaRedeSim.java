package br.com.ralronex.portalarrecadacao.filter;

public class FiltroExigenciaRedeSim {
}
