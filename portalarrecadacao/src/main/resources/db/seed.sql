-- Rows the portal reads to start and to sign in on this machine. Run at each start, after Hibernate
-- has made the tables from the entities; a row already there is left as it is.
-- Nothing here passes the licence check: no registration row, AppWebConf.dev is not 'D', and the
-- homologation-base setting (BASEHOMOLOGACAO) is 'N'.

-- AppWebConf: the licence server is the stand-in on port 8091 (stubs/LicenceServer.java), which refuses.
INSERT INTO appwebconf (id, exercicio, manutencao, dev, captcha, urlwebservice, urlservidorlicenca, connectiontimeoutlicenca, sockettimeoutlicenca)
VALUES (1, EXTRACT(YEAR FROM CURRENT_DATE), 'N', 'N', 'S', 'http://127.0.0.1:8092/ws/aise', 'http://127.0.0.1:8091', 10000, 10000)
ON CONFLICT DO NOTHING;

-- The entity (municipality) and its current tax year, read by EntidadeController and SrvMenu.
INSERT INTO entidade (entidade, nome, entidadeprincipal) VALUES (1, 'MUNICÍPIO', 'S') ON CONFLICT DO NOTHING;
INSERT INTO tribexercicio (exercicio) VALUES (EXTRACT(YEAR FROM CURRENT_DATE)) ON CONFLICT DO NOTHING;
INSERT INTO tribentidadetributacao (entidade, exercicio, aberto) VALUES (1, EXTRACT(YEAR FROM CURRENT_DATE), 'S') ON CONFLICT DO NOTHING;

-- General parameters read at sign-in: no homologation base, no external login, no external ISS sign-in
-- (a taxpayer's account signs in here, SrvLoginAcessoWebImpl).
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('90', 'BASEHOMOLOGACAO', 'N', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'INTEGRADOLOGINEXTERNO', 'N', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('90', 'INTEGRADOISSEXTERNO', 'N', 1) ON CONFLICT DO NOTHING;

-- Alvará parameters: the schedulers' (on, each job at a short interval set below; the queue every minute),
-- Keycloak off, the menu (SrvMenu) with every screen, and the taxpayer's account creation.
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (1, 1, 'TEMPO_PROCESSAMENTO_FILA_REDESIM', '1', 'Minutos entre os processamentos da fila de recebimento da RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (2, 1, 'HABILITA_ABERTURA_PROCESSO_AUTOMATICA', 'S', 'Abertura automática de processo de fiscalização') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (3, 1, 'HABILITA_ENVIO_EMAIL_TRAMITES_LAUDO', 'S', 'Envio de e-mail dos trâmites dos laudos') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (4, 1, 'GERA_CADASTRO_LAUDO_VIA_INTEGRACAO_REDESIM', 'S', 'Geração de cadastro e laudo pela integração com a RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (5, 1, 'UTILIZA_AUTENTICACAO_KEYCLOAK', 'N', 'Autenticação pelo Keycloak') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (6, 1, 'INTEGRADO_REDESIM', 'N', 'Integrado à RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (7, 1, 'MOSTRA_MENU_CONSULTA_PREVIA', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (8, 1, 'MOSTRA_MENU_ADICIONAR_LAUDO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (9, 1, 'MOSTRA_MENU_PARECER_DOS_LAUDOS', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (10, 1, 'MOSTRA_MENU_VALIDACAO_DOCUMENTOS', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (11, 1, 'MOSTRA_MENU_LIBERACAO_SOLICITACAO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (12, 1, 'MOSTRA_MENU_ACOMPANHAMENTO_SOLICITACAO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (13, 1, 'MOSTRA_MENU_REIMPRESSAO_ALVARA', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (14, 1, 'MOSTRA_MENU_RELATORIO_CONSULTA_SOLICITACAO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (15, 1, 'MOSTRA_MENU_RELATORIO_LAUDOS', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (16, 1, 'MOSTRA_MENU_RELATORIO_LAUDOS_VENCIDOS', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (17, 1, 'MOSTRA_MENU_RELATORIO_QUANTIDADE_CONSULTAS_SOLICITACOES', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (18, 1, 'MOSTRA_MENU_RELATORIO_ALVARAS_EMITIDOS', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (19, 1, 'MOSTRA_MENU_RELATORIO_HISTORICO_RENOVACAO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (20, 1, 'MOSTRA_MENU_CONFIGURAR_SITUACAO_MOBILIARIO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (21, 1, 'MOSTRA_MENU_CONFIGURAR_TIPO_DOCUMENTO_TIPO_INSCRICAO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (22, 1, 'MOSTRA_MENU_CONFIGURAR_TIPO_DOCUMENTO_POR_USUARIO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (23, 1, 'MOSTRA_MENU_CONFIGURAR_NATUREZA_SOLICITACAO_TIPO_INSCRICAO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (24, 1, 'MOSTRA_MENU_CONFIGURAR_ATIVIDADE', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (25, 1, 'MOSTRA_MENU_CONFIGURAR_TIPO_EXIGENCIA', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (26, 1, 'MOSTRA_MENU_CONFIGURAR_PARAMETROS', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (27, 1, 'MOSTRA_MENU_CONFIGURAR_OBSERVACAO_ATIVIDADES', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (28, 1, 'MOSTRA_MENU_CONFIGURAR_OBSERVACAO_TIPO_LAUDO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (29, 1, 'MOSTRA_MENU_CONFIGURAR_CADASTRO_RESTRICAO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (30, 1, 'MOSTRA_MENU_CADASTRO_RESTRICAO_USUARIO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (31, 1, 'MOSTRA_MENU_LIBERAR_PERMISSAO_USUARIO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (32, 1, 'MOSTRA_MENU_LIBERAR_ACESSO_LAUDOS', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (33, 1, 'MOSTRA_MENU_LIBERAR_RESTRICOES_USUARIO', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (34, 1, 'MOSTRA_MENU_SOLICITACAO_ENCAMINHADA', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (35, 1, 'MOSTRA_MENU_RELATORIO_SOLICITACAO_DISPENSA_AMBIENTAL', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (36, 1, 'PERMITE_CRIAR_USUARIO', 'S', 'Permite criar usuário contribuinte') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (37, 1, 'MOSTRA_MENU_RELATORIO_SOLICITACOES_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (38, 1, 'MOSTRA_MENU_CONSULTA_PREVIA_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (39, 1, 'MOSTRA_MENU_SOLICITACAO_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (40, 1, 'MOSTRA_ALVARA_PROVISORIO_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (41, 1, 'MOSTRA_MENU_EXIGENCIA_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (42, 1, 'MOSTRA_MENU_EVENTOS_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (43, 1, 'MOSTRA_MENU_MOTIVO_INDEFERIMENTO_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (44, 1, 'MOSTRA_MENU_TIPO_PESSOA_POR_NATUREZA_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (45, 1, 'MOSTRA_MENU_SITUACAODOCUMENTOPORLAUDO_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (46, 1, 'MOSTRA_MENU_TIPODOCUMENTOTIPOLAUDO_REDE_SIM', 'S', 'Mostra o menu') ON CONFLICT DO NOTHING;

-- The modules that sign-in reads (40 alvará online; 43, which SrvUsuarioTecnicoImpl gives the technician user).
INSERT INTO modulo (modulo, descricao) VALUES ('40', 'ALVARÁ ONLINE') ON CONFLICT DO NOTHING;
INSERT INTO modulo (modulo, descricao) VALUES ('43', 'CEMITÉRIO') ON CONFLICT DO NOTHING;

-- The technician user; its password is the one SrvUsuarioTecnicoImpl derives from the date, not a column.
INSERT INTO usuario (usuario, nome, ativo) VALUES ('MASTER', 'MASTER', 'S') ON CONFLICT DO NOTHING;

-- Database functions that the DAOs' SQL and HQL call: accent-free and similarity searches of streets and
-- districts (DaoBairro, DaoLogradouro), TiraAcento (DaoDebito), to_number of one text (DaoCoeficienteConsulta)
-- and trunc of a date (DaoRelatorioQuantidadeConsultaSolicitacao). Both extensions are trusted: the owner
-- of the database makes them.
CREATE EXTENSION IF NOT EXISTS unaccent;
CREATE EXTENSION IF NOT EXISTS pg_trgm;
CREATE OR REPLACE FUNCTION tiraacento(text) RETURNS text AS 'SELECT public.unaccent($1)' LANGUAGE sql STABLE;
CREATE OR REPLACE FUNCTION to_number(text) RETURNS numeric AS 'SELECT $1::numeric' LANGUAGE sql IMMUTABLE;
CREATE OR REPLACE FUNCTION trunc(timestamp) RETURNS date AS 'SELECT $1::date' LANGUAGE sql IMMUTABLE;

-- Tables and sequences that native SQL names and no entity maps (DaoDasUnicoHibernate,
-- DaoGuiaGrupoVencParcela, DaoDebitoParcelaReceitaHibernate (also tribpagamentodebito), DaoConsultaTipoLogradouroRedeSimHibernate,
-- DaoMovimentacaoHibernate and DaoMovimentacaoDetalheHibernate: S05MOVIMENTACAO_<entidade>_<exercicio> for
-- each tax year), and the alvará parameters that point at the RedeSim answer service (stubs/RedeSimServer.java,
-- port 8094) and the inspection system (stubs/InspectionServer.java, port 8096): answers are sent (not the
-- test mode), the inspection processes are opened for the ambiental and bombeiro reports, signing in as
-- MASTER with the password "fiscalizacao" (ciphered as EloCryptoUtils keeps it).
CREATE TABLE IF NOT EXISTS issanexosimples (idanexo bigint PRIMARY KEY);
CREATE TABLE IF NOT EXISTS issdmsdividaconfig (iddivida bigint NOT NULL, exercicio bigint NOT NULL, tipomovimento varchar(1), tipodeclaracao varchar(1), PRIMARY KEY (iddivida, exercicio));
CREATE TABLE IF NOT EXISTS tribpagamentodebito (iddebitoparcelareceita bigint NOT NULL);
CREATE TABLE IF NOT EXISTS tipologradouroredesim (tipologradouroaise bigint PRIMARY KEY, tipologradouroredesim bigint NOT NULL);
CREATE SEQUENCE IF NOT EXISTS s05idmovimentacaodetalhe;
DO 'DECLARE e record; BEGIN FOR e IN SELECT entidade, exercicio FROM tribentidadetributacao LOOP EXECUTE format(''CREATE SEQUENCE IF NOT EXISTS s05movimentacao_%s_%s'', e.entidade, e.exercicio); END LOOP; END';
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (240, 1, 'URL_RESPOSTA_CONSULTA_PREVIA_REDESIM', 'http://127.0.0.1:8094/consultas-previas/respostas', 'Resposta da consulta prévia à RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (241, 1, 'URL_RESPOSTA_DOCUMENTOS_REDESIM', 'http://127.0.0.1:8094/documentos/respostas', 'Resposta dos documentos à RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (242, 1, 'SERVER_TOKEN_CONSULTA_PREVIA_REDESIM', 'portal-consulta-previa', 'Token das respostas de consulta prévia à RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (243, 1, 'SERVER_TOKEN_SOLICITACAO_REDESIM', 'portal-solicitacao', 'Token das respostas de solicitação e dos anexos da RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (244, 1, 'COD_ORGAO_RESPOSTA_REDESIM', '1', 'Órgão que responde a consulta prévia') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (245, 1, 'COD_ORGAO_RESPOSTA_DOC_REDESIM', '1', 'Órgão que responde os documentos') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (246, 1, 'MODO_TESTE_ENVIOS', 'N', 'Modo de teste: não envia as respostas à RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (247, 1, 'INTEGRACAO_FISCALIZACAO_SISTEMA', 'RALRONEX', 'Sistema de fiscalização integrado') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (248, 1, 'URL_LOGIN_FISCALIZACAO', 'http://127.0.0.1:8096/api/login', 'Login no sistema de fiscalização') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (249, 1, 'URL_ABERTURA_PROCESSO_FISCALIZACAO', 'http://127.0.0.1:8096/api/processos', 'Abertura de processo de fiscalização') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (250, 1, 'NOME_USUARIO_API_FISCALIZACAO', 'MASTER', 'Usuário da API de fiscalização') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (251, 1, 'SENHA_USUARIO_API_FISCALIZACAO', '6UxMLmxyvXLyCvrdT9JfLg==', 'Senha (cifrada) da API de fiscalização') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (252, 1, 'INTEGRACAO_FISCALIZACAO_TIPOS_LAUDOS', 'AM,BO', 'Tipos de laudo que abrem processo de fiscalização') ON CONFLICT DO NOTHING;
-- The address the reports print for an initial or change-of-address request is the property's
-- (cadastro geral) address (SolicitacaoAlvaraEntity.montarEnderecoCorretoDaSolicitacao);
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (160, 1, 'UTILIZA_ENDERECO_CADASTRO_GERAL', 'S', 'Endereço da solicitação pelo cadastro geral do imobiliário') ON CONFLICT DO NOTHING;
-- the entity's coat of arms that every report prints (its "brasao" parameter) is a blank placeholder
-- image (a 1x1 white PNG) until the municipality's own is stored.
UPDATE entidade SET brasao = decode('89504e470d0a1a0a0000000d4948445200000001000000010802000000907753de0000000c4944415478da63f8ffff3f0005fe02fe331295140000000049454e44ae426082', 'hex') WHERE entidade = 1 AND brasao IS NULL;
-- The tax system's and the geo service's stand-ins (stubs/TaxSystemServer.java, stubs/GeoServer.java).
-- INTEGRASGO is the account through which SrvDebitosPortalImpl signs in to the tax system (its senha is sent as the
-- password; the tax stand-in holds the same); the geo service is integrated (the portal consults it for lots and
-- activities); the registry office's e-mail that the geo consultation's error message names.
INSERT INTO usuario (usuario, nome, ativo, senha) VALUES ('INTEGRASGO', 'INTEGRAÇÃO COM O SISTEMA TRIBUTÁRIO', 'S', 'integracao-local') ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'INTEGRADOGEO', 'S', 1) ON CONFLICT DO NOTHING;
-- The geo consultation's log keeps whole answers (a column made by an earlier start as varchar(255) is widened).
ALTER TABLE tribconsultageorestlog ALTER COLUMN response TYPE text;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (180, 1, 'EMAILSETORCADASTROALVARA', 'alvara@prefeitura.local', 'E-mail do setor de cadastro de alvarás') ON CONFLICT DO NOTHING;

-- Follow-up and renewal: the alvará parameters that the follow-up screen and the renewal read
-- (AcompanhamentoSolicitacaoController, UtilsController); no annual validity, no sanitary licence print. The alvará
-- module's selectors that the follow-up grants the renewal and the taxes to (MASTER and TECNICO get the module's).
INSERT INTO seletor (modulo, seletor) VALUES ('40', 'ROLE_ALVARA'), ('40', 'ROLE_TELAACOMPANHAMENTO') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (220, 1, 'IMPRIMIR_LICENCA_SANITARIA', 'N', 'Imprime a licença sanitária no acompanhamento') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (221, 1, 'TERMO_DE_USO', 'Declaro, sob as penas da lei, que as informações prestadas são verdadeiras e que o estabelecimento cumpre as exigências para o seu funcionamento.', 'Termo de uso aceito na renovação') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (222, 1, 'VALIDADE_ALVARA_ANUAL', NULL, 'Dia e mês da validade anual do alvará (vazio: sem validade anual)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (223, 1, 'CRIAR_SOLICITACAO_NA_RENOVACAO', 'N', 'Cria uma nova solicitação na renovação de uma solicitação da RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (224, 1, 'DIASALVARAPROVISORIO', '90', 'Dias de validade do alvará provisório') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (225, 1, 'PERMITE_GERAR_TAXA_LIBERDADE_ECONOMICA', 'N', 'Gera as taxas das solicitações de liberdade econômica') ON CONFLICT DO NOTHING;
-- E-mail (util EloMailUtils reads these general parameters of module 40) goes to the SMTP stand-in,
-- stubs/SmtpServer.java on 127.0.0.1:2525, without authentication, SSL or POP3. SENHASMTP is read enciphered
-- (EloParamUtils.getParamValueCriptografado): this is the empty password in that form. REMETENTEEMAIL is the sender.
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'SMTPPROTOCOL', 'smtp', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'SERVIDORSMTP', '127.0.0.1', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'PORTASMTP', '2525', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'REQUERAUTENTICACAO', 'N', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'SSLSMTP', 'N', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'USUARIOSMTP', '', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'SENHASMTP', 'BFzNpcQDJd8=', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'AUTENTICACAOPOP3', 'N', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'SSLPOP3', 'N', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'REMETENTEEMAIL', 'portal@localhost', 1) ON CONFLICT DO NOTHING;

-- The columns of the MEI activities that the command-line generators gerador/GeraMigracaoAtividadeMei
-- (ISS, ICMS, classification) and GeraMigracaoAtividadeMeiPontoReferencia (the occupation's description) fill
-- and no entity maps.
ALTER TABLE tribatividademei ADD COLUMN IF NOT EXISTS iss varchar(255), ADD COLUMN IF NOT EXISTS icms varchar(255),
  ADD COLUMN IF NOT EXISTS classificacao varchar(255), ADD COLUMN IF NOT EXISTS descricaoocupacao varchar(4000);

-- The REST API's integration calls (/app/api/v1/integracao/...). RedeSim's clients send these
-- tokens (X-Auth-Token), which AuthenticationFilter compares with the parameters (change them for a
-- real installation), and are then signed in as the user INTEGRASGO (TokenHandler.loadUserRedeSim, the tax system's
-- account above); no protocol is below the first integrated one (PROTOCOLO_INICIAL_REDESIM 0: off).
-- The queues and the document situations (status-documentos) keep each call's whole body (and the
-- processing's message), longer than Hibernate's 255.
ALTER TABLE filarecebimentoredesim ALTER COLUMN request TYPE text;
ALTER TABLE filarecebimentoredesimprocess ALTER COLUMN request TYPE text, ALTER COLUMN observacao TYPE text;
ALTER TABLE tribandamentolaudoredesim ALTER COLUMN documento TYPE text;
-- The stored files, such as the alvarás that imprimir-documento serves: their numbers
-- (PostgreSequence.getNextSequenceEloArquivo: eloarquivo.gen_eloarquivo), and their content as bytea (a column made
-- by an earlier start as a large object, oid, is converted).
CREATE SCHEMA IF NOT EXISTS eloarquivo;
CREATE SEQUENCE IF NOT EXISTS eloarquivo.gen_eloarquivo;
DO 'BEGIN IF EXISTS (SELECT 1 FROM information_schema.columns WHERE table_name = ''eloarquivo'' AND column_name = ''conteudo'' AND data_type = ''oid'') THEN ALTER TABLE eloarquivo ALTER COLUMN conteudo TYPE bytea USING lo_get(conteudo); END IF; END';
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (300, 1, 'CLIENT_TOKEN_CONSULTA_PREVIA_REDESIM', 'portal-local-token-consulta-previa', 'Token dos clientes da consulta prévia e do endereço (RedeSim)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (301, 1, 'CLIENT_TOKEN_SOLICITACAO_REDESIM', 'portal-local-token-solicitacao', 'Token dos clientes das solicitações, documentos e exigências (RedeSim)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (302, 1, 'PROTOCOLO_INICIAL_REDESIM', '0', 'Primeiro protocolo integrado com a RedeSim (0: todos)') ON CONFLICT DO NOTHING;
-- What the back-office screens (validacaoDocumentos, adicionarLaudo, parecerDosLaudos) read: the report (laudo)
-- statuses they offer, whether a request's steps stop once its alvará is issued, and whether an opinion that
-- leaves a RedeSim request's report not released sends its rejection to RedeSim; the subjects an inspection process
-- opened by hand is filed under (the integrated system of INTEGRACAO_FISCALIZACAO_SISTEMA, RALRONEX, takes none).
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (260, 1, 'STATUS_LAUDO_PERMITIDOS', 'A,LD,LP,NL,E,EV,AL,NC,R,C,I,LE,LLB,LF', 'Situações de laudo permitidas') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (261, 1, 'BLOQUEIA_TRAMITES_DEPOIS_DE_ALVARA_EMITIDO', 'N', 'Bloqueia os trâmites da solicitação depois de emitido o alvará') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (262, 1, 'HABILITA_ENVIO_INDEFERIMENTO_REDESIM_SOLICITACAO_LAUDOS', 'N', 'Envia à RedeSim o indeferimento da solicitação pelos laudos não liberados') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (263, 1, 'CODIGO_ASSUNTO_ALVARALOCALIZACAO_OSM', '1', 'Assunto do processo de fiscalização do alvará de localização') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (264, 1, 'CODIGO_ASSUNTO_ACESSIBILIDADE_OSM', '2', 'Assunto do processo de fiscalização de acessibilidade') ON CONFLICT DO NOTHING;

-- The RedeSim screens: RedeSim's files (consultation, company data) and the observations are longer than a
-- plain string column; columns made by an earlier start as varchar(255) are widened.
ALTER TABLE tribsolicitacaoredesim ALTER COLUMN arquivoconsulta TYPE text, ALTER COLUMN arquivodadosempresa TYPE text, ALTER COLUMN observacao TYPE text;
-- The alvará parameters the RedeSim request and provisional-alvará screens read: the provisional alvará is sent to
-- RedeSim; an issued document is not suspended from these screens; an alvará's number is its register's code.
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (280, 1, 'ENVIA_ALVARA_PROVISORIO_REDE_SIM', 'S', 'Envia o alvará provisório à RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (281, 1, 'INVALIDAR_DOCUMENTO_EMITIDO', 'N', 'Permite suspender (invalidar) um documento emitido') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (282, 1, 'GERAR_NUMERO_ALVARA', 'CADASTROGERAL', 'Numeração do alvará: SEQUENCE, CADASTROGERAL (o código do cadastro mobiliário) ou DOCUMENTO (o serviço de documentos numera)') ON CONFLICT DO NOTHING;
-- The inscription goes to RedeSim with the register made or updated, and the liberdade econômica's term is kept as its
-- request's print, the document whose link RedeSim gets (README, Settings a fresh start holds).
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (283, 1, 'ENVIA_INSCRICAO_MUNICIPAL_COM_DADOS_ATUALIZADOS', 'S', 'Gera e envia a inscrição municipal à RedeSim junto com o cadastro atualizado') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (284, 1, 'GERA_NOVO_DOCUMENTO_NAS_ALTERACOES', 'S', 'Gera um novo documento do alvará nas alterações') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (285, 1, 'INTEGRADO_REDESIM_SIMPLIFICADO', 'N', 'Integração simplificada com a RedeSim (sem análise do cadastro)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (286, 1, 'URL_APLICACAO', 'http://127.0.0.1:8080', 'Endereço do portal (os links dos documentos enviados à RedeSim)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (287, 1, 'TRAMITA_INSCRICAO_MUNICIPAL', 'N', 'A inscrição municipal tramita (é gerada, enviada e suspensa) pela tela da solicitação da RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (288, 1, 'EVENTOS_REDE_SIM_APTOS_PROCESSO_AUTOMATICO', NULL, 'Eventos da RedeSim aptos ao processo automático, separados por vírgula (vazio: todos)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (289, 1, 'EVENTOS_REDE_SIM_APTOS_PROCESSO_AUTOMATICO_MEI', NULL, 'Eventos da RedeSim de MEI aptos ao processo automático, separados por vírgula (vazio: todos)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (290, 1, 'GERA_DEBITO_AUTOMATICO_SOLICITACAO_REDESIM', 'N', 'Gera as taxas da solicitação da RedeSim automaticamente') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (291, 1, 'USA_TESTADA_GENERICA', 'N', 'O imóvel da solicitação é escolhido pelas testadas genéricas (e não pelas testadas do cadastro imobiliário)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (292, 1, 'PERMITE_INSERIR_CLASSIFICACAO_PESSOA_JURIDICA', 'N', 'Grava a classificação do tipo de inscrição das pessoas jurídicas na consulta prévia') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (293, 1, 'OBSERVACAO_GERAL_CONSULTA_PREVIA', NULL, 'Observação geral da resposta da consulta prévia (com a integração geo)') ON CONFLICT DO NOTHING;

-- Consulta prévia and licence request: the alvará parameters that the consultation's and the request's
-- controllers and services read (ConsultaCpfCnpjController ... CadastroMobiliarioController, SrvSolicitacaoAlvara*). The
-- document types are the municipality's (empty until configured).
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (201, 1, 'EXIBIR_INFORMACOES_RIV', 'S', 'A consulta prévia pergunta as informações do RIV (templo, gás)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (203, 1, 'CADASTRO_IMOBILIARIO_PARA_NAO_RESIDENTE', NULL, 'Imobiliário dos não estabelecidos no município (vazio: nenhum)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (204, 1, 'SITUACOES_MOBILIARIO_INVALIDAS_PARA_ALTERACAO', '9,10', 'Situações do mobiliário que impedem a alteração') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (206, 1, 'MENSAGEM_OBSERVACAO_CONSULTA_PREVIA', 'Guarde o número desta consulta para solicitar o alvará.', 'Mensagem do recibo da consulta prévia') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (207, 1, 'DIAS_VALIDADE_CONSULTA_PREVIA', '90', 'Dias de validade da consulta prévia') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (208, 1, 'ALTERACAO_ENDERECO_IMOBILIARIO_OBRIGATORIO', 'S', 'A mudança de endereço exige o imobiliário') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (209, 1, 'TIPOPESSOA_PESSOA_JURIDICA_NORMAL', '1,2', 'Tipos de pessoa do mobiliário válidos para a pessoa jurídica') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (210, 1, 'DESABILITAR_SOLICITACAO', 'N', 'Desabilita a solicitação de alvará') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (211, 1, 'BLOQUEIA_SOLICITACAO_LIBERDADE_SEM_INTEGRACAO', 'N', 'Bloqueia a solicitação de liberdade econômica sem integração') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (212, 1, 'VALIDA_AREA_UTILIZADA_CBO', 'N', 'Exige a área utilizada do autônomo (CBO)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (213, 1, 'MENSAGEM_OBSERVACAO_SOLICITACAO', 'Acompanhe a solicitação pelo número acima.', 'Mensagem do recibo da solicitação') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (214, 1, 'TIPO_DOCUMENTO_INSCRICAO_CADASTRO_MOBILIARIO', '0', 'Tipo de documento da inscrição no cadastro mobiliário (0: nenhum)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (215, 1, 'TIPO_DOCUMENTO_TERMO_DE_USO', NULL, 'Tipo de documento do termo de uso assinado') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (216, 1, 'IMPRIMIR_TERMO_DE_USO', 'N', 'Imprime o termo de uso na solicitação') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (217, 1, 'COBRAR_TAXA_LAUDO', 'N', 'Cobra a taxa dos laudos') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (218, 1, 'BLOQUEIA_CPF_DUPLICADO', 'N', 'Bloqueia o CPF/CNPJ já cadastrado') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (219, 1, 'CRIA_REGIME_FISCAL', 'N', 'Cria o regime fiscal na solicitação inicial') ON CONFLICT DO NOTHING;

-- The request's save (RequerimentoSolicitacaoAlvaraController and SrvSolicitacaoAlvaraImpl): the register's
-- options left off, the fee's installments and first due date, and no exemption.
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (380, 1, 'EXIBE_AREA_PUBLICA_LUMINADA', 'N', 'Exibe a área pública iluminada') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (381, 1, 'HABILITA_CATEGORIA_MOBILIARIO_PJ', 'N', 'Categoria do mobiliário de pessoa jurídica') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (382, 1, 'HABILITA_CLASSIFICACAO_MOBILIARIO_PJ', 'N', 'Classificação do mobiliário de pessoa jurídica') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (383, 1, 'EXIBIR_SIMULACAO_TAXA', 'N', 'Exibe a simulação das taxas') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (384, 1, 'UTILIZA_MOBILIARIO_ATIVIDADE', 'N', 'Atividades do mobiliário') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (385, 1, 'USA_SITUACAO_MOB_ANALISE', 'N', 'Situação do mobiliário em análise') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (386, 1, 'PERMITIR_PESSOA_ATIVA_COM_CADASTROBAIXADO', 'N', 'Pessoa ativa com cadastro baixado') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (387, 1, 'SOMA_AREAPATIO_AREACONSTRUIDA', 'S', 'Soma a área do pátio à área construída') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (388, 1, 'GERA_LAUDO_RISCO_B', 'S', 'Gera laudo para risco B') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (389, 1, 'NOME_DO_SERVICE_CONSULTA_TAXA_MOBILIARIA', 'srvConsultaTaxaMobiliariaPMM', 'Serviço da consulta da taxa mobiliária') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (390, 1, 'HABILITA_UPLOAD_RESP_CONSELHO', 'N', 'Upload do documento do conselho do responsável técnico') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (391, 1, 'QTDE_PARCELAS', '3', 'Quantidade de parcelas') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (392, 1, 'QTDE_DIAS_PRIMEIRO_VENCIMENTO', '30', 'Dias até o primeiro vencimento') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (393, 1, 'ISENCAO_JURIDICA_NORMAL', '0', 'Isenção da pessoa jurídica normal') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (394, 1, 'ISENCAO_MEI', '0', 'Isenção do MEI') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (395, 1, 'ISENCAO_MEI_PRESTADOR', '0', 'Isenção do MEI prestador') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (396, 1, 'ISENCAO_CBO', '0', 'Isenção do CBO') ON CONFLICT DO NOTHING;
-- The ISS-e integration of a RedeSim request's taxpayer (SrvClientIssExterno) is off while LINK_API_ISS_EXTERNO is
-- empty (the request reads the row, so it must exist); on, it points at stubs/IndexingIssServer.java (README), which
-- holds the integration account of these general parameters (module 05).
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (360, 1, 'LINK_API_ISS_EXTERNO', '', 'Endereço da API de integração de pessoas do ISS-e') ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('05', 'WEBINTEGRAUSUARIO_ISS_E', 'INTEGRAISS', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('05', 'WEBINTEGRASENHA_ISS_E', 'iss-local', 1) ON CONFLICT DO NOTHING;
-- A general register's idkey, by which the tax system's API indexes it (AiseIndexacaoEventListener reads it back
-- from the row after each save), is the database's: a sequence fills it where a row has none.
CREATE SEQUENCE IF NOT EXISTS tribcadastrogeral_idkey_seq;
CREATE OR REPLACE FUNCTION tribcadastrogeral_idkey() RETURNS trigger AS 'BEGIN IF TG_OP = ''UPDATE'' THEN NEW.idkey := coalesce(NEW.idkey, OLD.idkey); END IF; NEW.idkey := coalesce(NEW.idkey, nextval(''tribcadastrogeral_idkey_seq'')); RETURN NEW; END' LANGUAGE plpgsql;
DROP TRIGGER IF EXISTS tribcadastrogeral_idkey ON tribcadastrogeral;
CREATE TRIGGER tribcadastrogeral_idkey BEFORE INSERT OR UPDATE ON tribcadastrogeral FOR EACH ROW EXECUTE PROCEDURE tribcadastrogeral_idkey();

-- Each alvará parameter once (a lookup by name takes one row): the rows 200, 202 and 205 that an earlier
-- start made beside 291-293 go.
DELETE FROM tribparametroalvara a WHERE idparametroalvara IN (200, 202, 205) AND EXISTS (SELECT 1 FROM tribparametroalvara b WHERE b.parametro = a.parametro AND b.idparametroalvara <> a.idparametroalvara);

-- The base lists of the alvará that no screen can add to (the configuration screens only edit or switch
-- them): the inscription types by the siglas the code looks up (TipoInscricaoAlvaraEntity, in the order of its
-- constants: the reports take ids 3 and 5 as the MEI types), the natures of a request (NaturezaSolicitacaoAlvaraEnum),
-- and each type's link to each nature. The type lists of the report and consultation screens are the types with an
-- active link. The prestador types (P, MP) start switched off (they need the prestador settings); a MEI has no
-- partners (its link to AS can't be switched).
INSERT INTO tribtipoinscricaoalvara (idtipoinscricaoalvara, sigla, descricao) VALUES (1, 'N', 'Pessoa Jurídica'), (2, 'P', 'Prestador de Serviço'), (3, 'M', 'MEI'), (4, 'C', 'Pessoa Física'), (5, 'MP', 'MEI Prestador') ON CONFLICT DO NOTHING;
INSERT INTO tribnaturezasolicitacaoalvara (naturezasolicitacao, codigo, descricao) VALUES (1, 'IN', 'Inicial'), (2, 'ME', 'Endereço'), (3, 'MA', 'Área'), (4, 'AA', 'Atividade'), (5, 'MR', 'Razão Social'), (6, 'AS', 'Sócio(s)'), (7, 'BA', 'Baixa de Alvará'), (8, 'ANJ', 'Alteração da Natureza Jurídica') ON CONFLICT DO NOTHING;
INSERT INTO tribnaturezasoltipoinscalvara (id, tipoinscricao, naturezasolicitacao, ativo) VALUES
 (1, 1, 1, true), (2, 1, 2, true), (3, 1, 3, true), (4, 1, 4, true), (5, 1, 5, true), (6, 1, 6, true), (7, 1, 7, true), (8, 1, 8, true),
 (9, 2, 1, false), (10, 2, 2, false), (11, 2, 3, false), (12, 2, 4, false), (13, 2, 5, false), (14, 2, 6, false), (15, 2, 7, false), (16, 2, 8, false),
 (17, 3, 1, true), (18, 3, 2, true), (19, 3, 3, true), (20, 3, 4, true), (21, 3, 5, true), (22, 3, 6, false), (23, 3, 7, true), (24, 3, 8, true),
 (25, 4, 1, true), (26, 4, 2, true), (27, 4, 3, true), (28, 4, 4, true), (29, 4, 5, true), (30, 4, 6, true), (31, 4, 7, true), (32, 4, 8, true),
 (33, 5, 1, false), (34, 5, 2, false), (35, 5, 3, false), (36, 5, 4, false), (37, 5, 5, false), (38, 5, 6, false), (39, 5, 7, false), (40, 5, 8, false)
 ON CONFLICT DO NOTHING;

-- The request's taxes ("Imprimir taxas", SrvSolicitacaoAlvaraImpl.imprimirTaxas): what printing the taxes reads.
-- The parameters by nature, for each nature of a request with its inscription type
-- (UtilsController.isValorSimParaAlgumaNaturezaDaSolicitacao): the taxes are charged (COBRAR_TAXA) and don't wait for
-- every laudo to be released (EXIGE_TODOS_LAUDOS_LIBERADOS); a row each for every nature and inscription type of the
-- municipality's that has none (the parameters screen edits them). The exemptions that exempt a legal entity from the
-- taxes (none of this machine's: its registers get exemption 0, ISENCAO_JURIDICA_NORMAL); no fixed due day (the first
-- due date is QTDE_DIAS_PRIMEIRO_VENCIMENTO days away). Exemption 0, "no exemption", which a register keeps when its
-- other exemptions are removed (removerOutrasIsencoes) and which the tax system holds.
INSERT INTO tribparametroalvaranatureza (idparametroalvaranatureza, entidade, parametro, valor, descricao, naturezasolicitacao, tipoinscricao)
  SELECT (SELECT coalesce(max(idparametroalvaranatureza), 0) FROM tribparametroalvaranatureza)
      + row_number() OVER (ORDER BY n.naturezasolicitacao, t.idtipoinscricaoalvara, p.parametro), 1, p.parametro, p.valor, p.descricao,
    n.naturezasolicitacao, t.idtipoinscricaoalvara
  FROM tribnaturezasolicitacaoalvara n CROSS JOIN tribtipoinscricaoalvara t
    CROSS JOIN (VALUES ('COBRAR_TAXA', 'S', 'Cobra as taxas'), ('EXIGE_TODOS_LAUDOS_LIBERADOS', 'N', 'Exige todos os laudos liberados para imprimir as taxas')) AS p (parametro, valor, descricao)
  WHERE NOT EXISTS (SELECT 1 FROM tribparametroalvaranatureza x
    WHERE x.naturezasolicitacao = n.naturezasolicitacao AND x.tipoinscricao = t.idtipoinscricaoalvara AND x.parametro = p.parametro);
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (400, 1, 'ISENCAO_DEBITO_PESSOA_JURIDICA_NORMAL', '1', 'Isenções (códigos, separados por vírgula) que isentam a pessoa jurídica das taxas do alvará') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (401, 1, 'DIA_VENCIMENTO_FIXO', NULL, 'Dia fixo do vencimento das parcelas (vazio: QTDE_DIAS_PRIMEIRO_VENCIMENTO)') ON CONFLICT DO NOTHING;
INSERT INTO tribisencao (isencao, isentoimposto, isentotaxa, isentocontribuicao, inativo) VALUES (0, 'N', 'N', 'N', 'N') ON CONFLICT DO NOTHING;
-- The schedulers (portalarrecadacao agendamento) run on this machine. Above, ids 1-4 turn on the inspection processes'
-- automatic opening (its stand-in, stubs/InspectionServer.java), the laudos' mail (the SMTP stand-in), the alvará's
-- generation for the RedeSim requests whose debt is paid, and the queue every minute. Here: their intervals (minutes;
-- the inspection's in hours), the automatic process of the RedeSim requests in analysis (the MEI's too), WebISS at
-- its stand-in (stubs/WebIssServer.java, port 8097, which holds the same token). The mail sent by a job links to the
-- portal's address URL_APLICACAO (row 286, above), as no request is under way. A WebISS synchronisation keeps the whole request
-- it sent, longer than Hibernate's 255.
ALTER TABLE tribalvarasincronizacadastro ALTER COLUMN request TYPE text;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (320, 1, 'TEMPO_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM', '1', 'Minutos entre as execuções do processo automático das solicitações da RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (321, 1, 'HORA_EXECUCAO_PROCESSO_FISCALIZACAO_AUTOMATICO', '1', 'Horas entre as aberturas automáticas de processo de fiscalização') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (322, 1, 'HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_REDESIM', 'S', 'Processo automático das solicitações da RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (323, 1, 'HABILITA_PROCESSO_AUTOMATICO_SOLICITACAO_MEI', 'S', 'Processo automático das solicitações de MEI da RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (324, 1, 'URL_WEBISS', 'http://127.0.0.1:8097', 'Endereço da WebISS') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (325, 1, 'TOKEN_ACESSO_WEBISS', 'portal-local-token-webiss', 'Token de acesso à WebISS') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (326, 1, 'TEMPO_SERVICO_WEBISS', '1', 'Minutos entre as consultas e reenvios das sincronizações com a WebISS') ON CONFLICT DO NOTHING;

-- The document type of the alvará (EnvioGeraDocumento.TIPO_DOCUMENTO_ALVARA_LOCALIZACAO), under which the
-- document service (stubs/DocumentServer.java) records each alvará it generates in tribdocumento.
INSERT INTO tribdocumentotipo (tipodocumento, descricao) VALUES (8, 'Alvará de Localização') ON CONFLICT DO NOTHING;
-- The MEI's municipal inscription (DocumentoTipoEnum.INSCRICAO_MUNICIPAL), which the MEI's automatic process
-- and a MEI's WS04 generate and send to RedeSim, is a document of its own type, recorded as the alvará's.
INSERT INTO tribdocumentotipo (tipodocumento, descricao) VALUES (3, 'Inscrição Municipal') ON CONFLICT DO NOTHING;
-- Generating or updating a RedeSim request's register (SrvSolicitacaoAlvaraRedeSimImpl.isAptoGerarLaudos,
-- the request screen, the queue job) reads whether a liberdade econômica request gets laudos: N, only the others do;
-- and, as the screen ends, whether a high-risk register is made in logical exclusion: N, it moves to its initial situation.
-- The audit log's ids (AiseSyslogEventListener: sequence s90syslog) are the database's from the start:
-- made on first use inside a save that rolled back, the sequence went with it while the audit rows, written apart, stayed,
-- and the next ids fell on them.
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (480, 1, 'HABILITA_GERACAO_LAUDO_LIBERDADE_ECONOMICA', 'N', 'Gera os laudos das solicitações da RedeSim de liberdade econômica') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (481, 1, 'GERA_CADASTRO_EM_EXCLUSAO_LOGICA', 'N', 'Gera o cadastro mobiliário de risco alto em exclusão lógica') ON CONFLICT DO NOTHING;
CREATE SEQUENCE IF NOT EXISTS s90syslog;
-- The "indisponível" page (login flow), where a sign-in that fails the licence check lands, shows this message
-- (UtilsController.recuperaParametroMensagemServicoIndisponivel, read by LoginPortalArrecadacao.logar).
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (700, 1, 'MENSAGEM_SERVICO_INDISPONIVEL', 'O serviço está temporariamente indisponível. Tente novamente mais tarde.', 'Mensagem da página de serviço indisponível') ON CONFLICT DO NOTHING;

-- The entity's own address, the register situations the code reads by fixed code, and the
-- columns the RedeSim queue, the RedeSim request and provisional-alvará screens and the alvará job write past 255.
-- The entity's city (with its state and country), district and street, which the RedeSim request screen
-- (EntidadeAiseEntity.getBairro) and the WS02's change of address (ProcessaConsulta.isMudancaEnderecoParaMunicipioDaEntidade:
-- the city's IBGE code) read: placeholders, given to an entity that has no city yet (a municipality sets its own).
INSERT INTO pais (pais, descricao, sigla) VALUES (1, 'BRASIL', 'BR') ON CONFLICT DO NOTHING;
INSERT INTO unidadefederacao (pais, unidadefederacao, descricao) VALUES (1, 'UF', 'ESTADO') ON CONFLICT DO NOTHING;
INSERT INTO cidade (cidade, descricao, pais, unidadefederacao, codigoibge, ativa) VALUES (1, 'MUNICÍPIO', 1, 'UF', 9999999, 'S') ON CONFLICT DO NOTHING;
INSERT INTO bairro (cidade, bairro, descricao, inativo, exclusaologica) VALUES (1, 1, 'CENTRO', 'N', 'N') ON CONFLICT DO NOTHING;
INSERT INTO tipologradouro (tipologradouro, descricao, sigla) VALUES (1, 'RUA', 'R') ON CONFLICT DO NOTHING;
INSERT INTO logradouro (cidade, logradouro, descricao, tipologradouro, inativo) VALUES (1, 1, 'PRINCIPAL', 1, 'N') ON CONFLICT DO NOTHING;
UPDATE entidade SET cidade = 1, bairro = 1, logradouro = 1 WHERE entidade = 1 AND cidade IS NULL;
-- The register situations: the alvará's (SituacaoMobiliarioAlvaraEnum, 0-14), which the code looks up by code (the
-- provisional alvará's "Abrir" reads 9 and 5, the register generation 0, 3 and 13 ...) and the configuration screen only
-- points elsewhere; each points at the register situation of the same code (DaoSituacaoMobiliarioHibernate reads 0, 3, 6
-- and 9 by id), of the situation type its name implies (TipoSituacaoMobiliarioEntity.ETipoSituacaoMobiliario, 0-7).
INSERT INTO tribtiposituacaomobiliario (tiposituacaomobiliario, descricao, encerramento) VALUES (0, 'Normal', 'N'), (1, 'Isento de imposto', 'N'),
 (2, 'Isento de taxa', 'N'), (3, 'Isento de imposto e taxa', 'N'), (4, 'Imune', 'N'), (5, 'Suspenso', 'N'), (6, 'Inativo', 'N'), (7, 'Encerrado', 'S')
 ON CONFLICT DO NOTHING;
INSERT INTO tribsituacaomobiliario (situacaomobiliario, descricao, tiposituacaomobiliario) VALUES (0, 'Normal', 0),
 (1, 'Não emite ISS e emite taxas', 1), (2, 'Não emite ISS e não emite taxas', 3), (3, 'Emite ISS e não emite taxas (MEI)', 2),
 (4, 'Normal isento de licença sanitária', 0), (5, 'Alvará cassado', 6), (6, 'Cadastro desatualizado', 0), (7, 'Alvará vencido', 0),
 (8, 'Empresa estabelecida fora do município', 0), (9, 'Cadastro baixado', 7), (10, 'Alvará anulado', 6), (11, 'Alvará com obra concluída', 0),
 (12, 'Alvará embargado', 5), (13, 'Situação inicial do cadastro mobiliário', 0), (14, 'Cadastro atualizado pela Junta Comercial', 0)
 ON CONFLICT DO NOTHING;
INSERT INTO tribsituacaomobiliarioalvara (situacaomobiliarioalvara, descricao, situacaomobiliario)
  SELECT s.situacaomobiliario, s.descricao, s.situacaomobiliario FROM tribsituacaomobiliario s
  WHERE s.situacaomobiliario BETWEEN 0 AND 14
    AND NOT EXISTS (SELECT 1 FROM tribsituacaomobiliarioalvara a WHERE a.situacaomobiliarioalvara = s.situacaomobiliario);
-- Columns the code fills with more than 255 characters (made by Hibernate as varchar(255)): a WS04's whole body, RedeSim's
-- file links, a history entry's observation (a failure's message), the alvará's observation copied to the register (every
-- laudo and activity), a consultation's rejection reasons, the geo service's requirements and prohibitions joined,
-- the register's observation of a change (old and new address, name), and a debt's observation typed on these screens (the tax
-- system's record of the debt, which its stand-in writes).
ALTER TABLE tribsolicitacaodocredesim ALTER COLUMN arquivosolicitacao TYPE text;
ALTER TABLE triburlarquivoredesim ALTER COLUMN url TYPE text;
ALTER TABLE tribhistoricoexigenciaurldoc ALTER COLUMN url TYPE text;
ALTER TABLE tribhistoricoexigenciaredesim ALTER COLUMN observacoes TYPE text;
ALTER TABLE tribcadastromobiliario ALTER COLUMN observacaoalvara TYPE text;
ALTER TABLE tribsolicitacaoredesim ALTER COLUMN motivoindeferimento TYPE text;
ALTER TABLE tribsolicitacaoalvara ALTER COLUMN exigencias TYPE text, ALTER COLUMN proibicao TYPE text;
ALTER TABLE tribobservacao ALTER COLUMN descricao TYPE text;
ALTER TABLE tribdebito ALTER COLUMN observacao TYPE text;


-- Every alvará parameter the code reads, once, where a fresh start had none (ids 500-559).
-- Switches are off ('N') unless a job of the README needs them on; a number or text
-- the code can't do without has its plainest value; a parameter that names a row of the municipality's own registers
-- (register situations, person types, revenues, guias, regimes, categories, document and laudo types) is left empty
-- (README, "Settings a fresh start holds", says what each names), or '0' ("none") where the code parses it as an id.
-- The RedeSim queue (WS01, WS02) and the consultations' analysis: the request for the closing of a business (baixa) off
-- (when on, the register closed gets the situation Cadastro baixado, 9),
-- the consultation's checks of the property's inscription, address and forms of activity off, the risk taken from the
-- activities (not the questionnaire), no automatic rejection, no laudos made on receipt of the company's data.
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (500, 1, 'SOLICITACAO_BAIXA_ATIVAR', 'N', 'Processa as solicitações de baixa da RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (501, 1, 'SOLICITACAO_BAIXA_GERAR_DEBITO', 'N', 'Gera o débito da baixa do cadastro mobiliário') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (502, 1, 'SOLICITACAO_BAIXA_GUIARECOLHIMENTO', NULL, 'Guia de recolhimento do débito da baixa') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (503, 1, 'SOLICITACAO_BAIXA_SITUACAO_MOBILIARIO', '9', 'Situação do cadastro mobiliário baixado pela RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (504, 1, 'SOLICITACAO_BAIXA_DATA_VENCIMENTO', '30', 'Dias até o vencimento do débito da baixa') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (505, 1, 'QTDE_PROPORCIONAL', NULL, 'Quantidade proporcional do débito da baixa') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (506, 1, 'VALIDA_INSCRICAOMUNICIPAL_CONSULTAPREVIA', 'N', 'A consulta prévia da RedeSim exige a inscrição do imóvel') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (507, 1, 'VALIDA_ENDERECO_CONSULTAPREVIA', 'N', 'A consulta prévia da RedeSim exige o endereço completo') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (508, 1, 'VALIDA_FORMAATUACAO_ATIVIDADE_CONSULTAPREVIA', 'N', 'Indefere a consulta prévia cujas formas de atuação não condizem com as atividades exercidas no endereço') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (509, 1, 'GRAURISCO_INTEGRACAO', 'N', 'Grau de risco pelo questionário da RedeSim (N: pelas atividades)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (510, 1, 'RESPOSTA_AUTOMATICA_DE_INDEFERIMENTO_CONSULTA', 'N', 'Responde automaticamente à RedeSim o indeferimento da consulta prévia') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (511, 1, 'MSG_INDEFERIMENTO_IMOVEL_RURAL', 'Imóvel rural sem inscrição no cadastro imobiliário do município.', 'Observação da consulta prévia de imóvel rural sem cadastro imobiliário') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (512, 1, 'IMOVEL_RURAL_USA_CADASTRO_IMOBILIARIO', 'N', 'O imóvel rural é procurado no cadastro imobiliário') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (513, 1, 'TIPO_DOCUMENTO_OBSERVACAO', NULL, 'Tipo de documento das observações gerais da consulta (vazio: no texto da resposta)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (514, 1, 'CRIA_LAUDOS_AO_RECEBER_DADOS_EMPRESA', 'N', 'Cria os laudos ao receber os dados da empresa') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (515, 1, 'REALIZAR_CONSULTA_VIABILIDADE_NA_SOLICITACAO', 'N', 'Consulta a viabilidade na solicitação da RedeSim') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (516, 1, 'INFORMAR_ENDERECO_MEI', 'N', 'O MEI informa o endereço') ON CONFLICT DO NOTHING;
-- The liberdade econômica's term ("Termo de dispensa") is a document of its own type, which the document service
-- (stubs/DocumentServer.java) records beside the alvará's (8).
INSERT INTO tribdocumentotipo (tipodocumento, descricao) VALUES (59, 'Termo de Dispensa de Alvará (Liberdade Econômica)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (517, 1, 'TIPODOCUMENTO_LIBERDADE_ECONOMICA', '59', 'Tipo de documento do termo de dispensa (liberdade econômica)') ON CONFLICT DO NOTHING;
-- The MEI's register (JobIniciaProcessoIntegracaoMeiRedeSim, the RedeSim request of a MEI): its legal nature is the
-- national table's 213-5, Empresário (Individual), by which tribnaturezajuridica keys it; its fiscal regime, which that
-- register requires, the national one of the MEI (SIMEI); its category and classification are the municipality's.
INSERT INTO tribregimefiscal (id, descricao) VALUES (1, 'SIMEI - Microempreendedor Individual') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (518, 1, 'REGIME_FISCAL_PADRAO', '1', 'Regime fiscal do MEI') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (519, 1, 'CATEGORIA_MOBILIARIO_MEI', NULL, 'Categoria do cadastro mobiliário do MEI') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (520, 1, 'COD_CLASSIFICACAO_MOBILIARIA_MEI', NULL, 'Classificação do cadastro mobiliário do MEI') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (521, 1, 'COD_NATUREZA_JURIDICA_MEI', '2135', 'Natureza jurídica do MEI (tabela nacional, sem o dígito separado)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (522, 1, 'CATEGORIA_MOBILIARIO_CBO', NULL, 'Categoria do cadastro mobiliário do autônomo (CBO)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (523, 1, 'CLASSIFICACAO_MOBILIARIO_CBO', NULL, 'Classificação do cadastro mobiliário do autônomo (CBO)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (524, 1, 'NATUREZA_JURIDICA_MOBILIARIO_CBO', NULL, 'Natureza jurídica do cadastro mobiliário do autônomo (CBO)') ON CONFLICT DO NOTHING;
-- The person types (kinds of person, tribpessoamobiliario) of the licence request's register: those a legal entity's
-- register offers are the two that TIPOPESSOA_PESSOA_JURIDICA_NORMAL (above) accepts; none of them requires the
-- partners of a limited company; the other inscription types' are the municipality's.
INSERT INTO tribpessoamobiliario (pessoamobiliario) VALUES (1), (2) ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (525, 1, 'MOBILIARIO_TIPO_INSCRICAO_JURIDICA_NORMAL', '1,2', 'Tipos de pessoa do mobiliário oferecidos à pessoa jurídica') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (526, 1, 'MOBILIARIO_TIPO_INSCRICAO_PRESTADOR_SERVICO', NULL, 'Tipos de pessoa do mobiliário oferecidos ao prestador de serviço') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (527, 1, 'MOBILIARIO_TIPO_INSCRICAO_MEI', NULL, 'Tipos de pessoa do mobiliário oferecidos ao MEI') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (528, 1, 'MOBILIARIO_TIPO_INSCRICAO_CBO', NULL, 'Tipos de pessoa do mobiliário oferecidos ao autônomo (CBO)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (529, 1, 'COD_PESSOA_MOB_LTDA_OBRIGATORIO_SOCIO', NULL, 'Tipo de pessoa do mobiliário (limitada) que exige os sócios') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (530, 1, 'TIPOPESSOA_MEI', NULL, 'Tipo de pessoa do mobiliário do MEI') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (531, 1, 'TIPOPESSOA_PRESTADOR_DE_SERVICO', NULL, 'Tipos de pessoa do mobiliário válidos para o prestador de serviço') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (532, 1, 'TIPOPESSOA_CBO', NULL, 'Tipos de pessoa do mobiliário válidos para o autônomo (CBO)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (533, 1, 'VERIFICAPESSOAVINCULADATIPOCADASTRO', NULL, 'Tipos de cadastro em que a pessoa já vinculada é verificada') ON CONFLICT DO NOTHING;
-- The alvará's print, the follow-up screen (the environmental waiver: its print is offered once its report code is
-- set), the laudos and their opinions, the request's checks and registers.
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (534, 1, 'IMPRIME_ALVARA_COM_DEBITO_PENDENTE', 'N', 'Imprime o alvará com débito pendente') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (535, 1, 'CODIGO_RELATORIO_DISPENSA_LICENCA_AMBIENTAL', NULL, 'Código do relatório da dispensa de licença ambiental (vazio: a impressão não é oferecida)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (536, 1, 'TEXTO_LI_CONCORDO_DISPENSA_LICENCA_AMBIENTAL', 'Li e concordo com os termos da dispensa de licença ambiental.', 'Texto aceito na dispensa de licença ambiental') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (537, 1, 'DESABILITAR_IMPRESSAO_TAXAS', 'N', 'Desabilita a impressão das taxas') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (538, 1, 'TIPO_LAUDO_HABILITA_ALTERACAO', '0', 'Tipo de laudo cujo parecer pode ser alterado (0: nenhum)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (539, 1, 'MOTIVO_INDEFERIMENTO_LAUDO_ENVIO_REDESIM', NULL, 'Motivo do indeferimento enviado à RedeSim pelos laudos não liberados') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (540, 1, 'VALIDA_SITUACAO_CADASTRO_PARA_GERAR_LAUDO', 'N', 'Gera laudo na alteração conforme a situação do cadastro') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (541, 1, 'VALIDA_AREA_MAIOR_QUE_ATUAL_PARA_GERAR_LAUDO', 'N', 'Gera laudo na mudança de área só quando a área aumenta') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (542, 1, 'VALIDA_EIXOZONEAMENTO_PONTOREFERENCIA_TIPOINSCRICAO', 'N', 'Valida o eixo e o zoneamento do ponto de referência: A (ambos), M (MEI), J (pessoa jurídica), N (nenhum)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (543, 1, 'VERIFICA_ATIVIDADE_MEI_PRESTADORSERVICO', 'N', 'Verifica as atividades do MEI prestador de serviço') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (544, 1, 'VINCULAR_MOBILIARIO_HORARIO_ESPECIAL', 'N', 'Vincula o horário especial da atividade principal ao mobiliário') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (545, 1, 'PERMITE_CADASTRO_BAIRRO_CIDADE', 'N', 'Permite cadastrar bairro e cidade fora do município') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (546, 1, 'ENVIA_EMAIL_DEBITO_SOCIOS', 'N', 'Envia e-mail dos débitos dos sócios') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (547, 1, 'EMAILSETORLAUDOALVARA', 'alvara@prefeitura.local', 'E-mail do setor de laudos do alvará') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (548, 1, 'EMAILFISCALIZACAO', NULL, 'E-mails da fiscalização (separados por ponto e vírgula) avisados do habite-se') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (549, 1, 'NOME_SECRETARIA', NULL, 'Nome da secretaria nos documentos') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (550, 1, 'DATA_VALIDACAO_HABITESE', NULL, 'Data (dd/mm/aaaa) a partir da qual o habite-se dispensa a acessibilidade') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (551, 1, 'BOLETIM_PROIBIDA_CONCESSAO_ALVARA', NULL, 'Modelo, grupo e campo do boletim imobiliário que proíbe o alvará (vazio: nenhum)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (552, 1, 'TIPOS_DOCUMENTO_RESP_TECNICO', NULL, 'Tipos de documento do responsável técnico') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (553, 1, 'GUIARECOLHIMENTO', NULL, 'Guia de recolhimento das taxas do alvará (simulação)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (554, 1, 'RECEITA_LOCALIZACAO', NULL, 'Receita da taxa de localização') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (555, 1, 'RECEITA_LICENCASANITARIA', NULL, 'Receita da licença sanitária') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (556, 1, 'TIPO_SEGMENTO_RESIDENCIAL', NULL, 'Tipos de segmento residenciais do imóvel (prestador de serviço)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (557, 1, 'TIPO_SEGMENTO_COMERCIAL', NULL, 'Tipos de segmento comerciais do imóvel (prestador de serviço)') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (558, 1, 'TIPO_UNIDADE_PRESTADOR_SERVICO', NULL, 'Tipos de unidade da RedeSim do prestador de serviço') ON CONFLICT DO NOTHING;
INSERT INTO tribparametroalvara (idparametroalvara, entidade, parametro, valor, descricao) VALUES (559, 1, 'FORMAS_ATUACAO_PRESTADOR_SERVICO', NULL, 'Formas de atuação da RedeSim do prestador de serviço') ON CONFLICT DO NOTHING;
-- The parameters by nature that the request's checks read besides COBRAR_TAXA and EXIGE_TODOS_LAUDOS_LIBERADOS, a row
-- each for every nature and inscription type that has none, as above: the checks of accessibility, debts and habite-se
-- and the laudos of a change off; a register may be changed in the situation Normal (0, the code of SituacaoMobiliarioAlvaraEnum,
-- as SITUACOES_MOBILIARIO_INVALIDAS_PARA_ALTERACAO above takes 9 and 10); the other situations, person types and document
-- types they compare with empty (a check by a list left empty doesn't apply).
-- VALIDATIPOSEGMENTOLIBERA and VALIDATIPOSEGMENTONAOLIBERA stay out: the segment check applies only where both are set.
INSERT INTO tribparametroalvaranatureza (idparametroalvaranatureza, entidade, parametro, valor, descricao, naturezasolicitacao, tipoinscricao)
  SELECT (SELECT coalesce(max(idparametroalvaranatureza), 0) FROM tribparametroalvaranatureza WHERE idparametroalvaranatureza < 900000)
      + row_number() OVER (ORDER BY n.naturezasolicitacao, t.idtipoinscricaoalvara, p.parametro), 1, p.parametro, p.valor, p.descricao,
    n.naturezasolicitacao, t.idtipoinscricaoalvara
  FROM tribnaturezasolicitacaoalvara n CROSS JOIN tribtipoinscricaoalvara t
    CROSS JOIN (VALUES ('VALIDAACESSIBILIDADE', 'N', 'Valida a acessibilidade do imóvel'), ('VALIDADEBITOIMOB', 'N', 'Valida os débitos do imobiliário'),
      ('VALIDADEBITOMOB', 'N', 'Valida os débitos do mobiliário'), ('VALIDADEBITOIMOBPROPMOB', 'N', 'Valida os débitos dos imóveis do proprietário do mobiliário'),
      ('VALIDAHABITESE', 'N', 'Valida o habite-se do imóvel'), ('GERAR_LAUDO', 'N', 'Gera laudos na alteração'),
      ('VALIDASITUACAOCADASTRO', '0', 'Situações do cadastro mobiliário que permitem a alteração'),
      ('VALIDASITUACAOCADMESMOCNPJ', NULL, 'Situações dos cadastros mobiliários do mesmo CNPJ verificados'),
      ('VALIDATIPOPESSOAMESMOCNPJ', NULL, 'Tipos de pessoa dos cadastros mobiliários do mesmo CNPJ verificados'),
      ('VALIDATIPOPESSOAMOBEXISTENTE', NULL, 'Tipos de pessoa do mobiliário existente que impedem um novo cadastro'),
      ('VALIDASITUACAOMOBEXISTENTE', NULL, 'Situações do mobiliário existente que impedem um novo cadastro'),
      ('VERIFICATIPOPESSOAGERALAUDO', NULL, 'Tipos de pessoa do cadastro desatualizado ou vencido que geram laudo'),
      ('DOCUMENTOS_VALIDADOS_IMPRESSAO', NULL, 'Tipos de documento validados para imprimir o alvará')) AS p (parametro, valor, descricao)
  WHERE NOT EXISTS (SELECT 1 FROM tribparametroalvaranatureza x
    WHERE x.naturezasolicitacao = n.naturezasolicitacao AND x.tipoinscricao = t.idtipoinscricaoalvara AND x.parametro = p.parametro);
-- General parameters that the mail of the jobs reads at each send (util EloMailUtils, CommandEnviarEmailImpl): no POP3
-- server (AUTENTICACAOPOP3 is N), the recipient of a mail sent to no one (the registry office's address, as
-- EMAILSETORCADASTROALVARA); and the CBO register's category and classification off.
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'SERVIDORPOP3', '', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'PORTAPOP3', '', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('40', 'EMAILGERENTEMOB', 'alvara@prefeitura.local', 1) ON CONFLICT DO NOTHING;
INSERT INTO parametrogeral (modulo, parametro, valor, entidade) VALUES ('05', 'UTILIZACLASSIFCATEGMOBILIARIO', 'N', 1) ON CONFLICT DO NOTHING;
