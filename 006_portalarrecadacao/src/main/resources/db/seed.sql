-- Rows the portal reads to start and to sign in on this machine. Run at each start, after Hibernate
-- has made the tables from the entities; a row already there is left as it is.
-- Nothing here passes the licence check: no registration row, AppWebConf.dev is not 'D', and the
-- homologation-base setting (BASEHOMOLOGACAO) is 'N'.

-- AppWebConf: the licence server is the stand-in on port 8091 (stubs/LicenceServer.java), which refuses.
INSERT INTO appwebconf (id, exercicio, manutencao, dev, captcha, urlwebservice, urlservidorlicenca, connectiontimeoutlicenca, sockettimeoutlicenca)
VALUES (1, EXTRACT(YEAR FROM CURRENT_DATE), 'N', 'N', 'S', 'http://127.0.0.1:8092/ws/aise', 'http://127.0.0.1:8091', 10000, 10000)
ON CONFLICT DO NOTHING;
