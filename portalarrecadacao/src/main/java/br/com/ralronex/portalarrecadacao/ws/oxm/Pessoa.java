package br.com.ralronex.portalarrecadacao.ws.oxm;

/**
 * Person part of the Cadastro returned by the registration lookup. No field of it is read here.
 */
public class Pessoa {

}
