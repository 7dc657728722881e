package br.com.ralronex.portalarrecadacao.service.impl;

public class SrvValidaCpfImpl {
}
