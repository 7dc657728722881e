package br.com.ralronex.portalarrecadacao.controller.dataModel;

public class UsuarioDataModel {
}
