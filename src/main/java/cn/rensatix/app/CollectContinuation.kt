package cn.rensatix.app
